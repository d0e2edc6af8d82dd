/* Stand-in for the AppLovin SDK's ad, which is not rebuilt here. */
package com.applovin.sdk;

/**
 * Declares no methods, unlike the SDK's AppLovinAd.
 */
public interface AppLovinAd {
}
