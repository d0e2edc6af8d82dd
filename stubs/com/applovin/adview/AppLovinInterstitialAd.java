/* Stand-in for the AppLovin SDK's interstitial factory, which is not rebuilt here. */
package com.applovin.adview;

import android.app.Activity;

import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAd {
	/**
	 * Ignores sdk and activity and gives a fresh dialog, unlike the SDK's factory, which builds it
	 * from them.
	 */
	public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Activity activity) {
		return new AppLovinInterstitialAdDialog();
	}
}
