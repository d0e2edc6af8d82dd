/*
 * Stand-in for the AppLovin SDK's interstitial dialog, which is not rebuilt here. show() answers as a
 * network with an ad ready would: the ad is received, shown and logged.
 */
package com.applovin.adview;

import android.util.Log;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;

public class AppLovinInterstitialAdDialog {
	private AppLovinAdDisplayListener displayListener;
	private AppLovinAdLoadListener loadListener;

	public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
		displayListener = listener;
	}

	public void setAdLoadListener(AppLovinAdLoadListener listener) {
		loadListener = listener;
	}

	/**
	 * Reports received and displayed at once and never adHidden, unlike the SDK, which calls it on
	 * close.
	 */
	public void show() {
		AppLovinAd ad = new AppLovinAd() {
		};
		if (loadListener != null) {
			loadListener.adReceived(ad);
		}
		Log.i("AppLovin", "showed an interstitial ad");
		if (displayListener != null) {
			displayListener.adDisplayed(ad);
		}
	}
}
