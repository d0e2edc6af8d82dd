/*
 * Stand-in for the Facebook Audience Network's interstitial, which is not rebuilt here. A load is
 * answered loaded, and show() logs the ad and reports it displayed.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd implements Ad {
	private InterstitialAdListener listener;

	public InterstitialAd(Context context, String placementId) {
	}

	public void setAdListener(InterstitialAdListener l) {
		listener = l;
	}

	/**
	 * Reports loaded at once and never onError, unlike a real network load.
	 */
	public void loadAd() {
		listener.onAdLoaded(this);
	}

	public void show() {
		Log.i("FB", "showed an interstitial ad");
		listener.onInterstitialDisplayed(this);
	}
}
