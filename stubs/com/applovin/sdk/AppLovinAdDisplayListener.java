/* Stand-in for the AppLovin SDK's display listener, which is not rebuilt here. */
package com.applovin.sdk;

public interface AppLovinAdDisplayListener {
	void adDisplayed(AppLovinAd ad);
	void adHidden(AppLovinAd ad);
}
