/*
 * Stand-in for Google Mobile Ads' interstitial (AdMob), which is not rebuilt here. A load is
 * answered loaded, and show() logs the ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
	private AdListener listener;
	private String adUnitId;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String id) {
		adUnitId = id;
	}

	public void setAdListener(AdListener l) {
		listener = l;
	}

	public void loadAd(AdRequest request) {
		listener.onAdLoaded();
	}

	/**
	 * Never calls onAdClosed, unlike the SDK, which calls it on dismissal.
	 */
	public void show() {
		Log.i("AdMob", "showed an interstitial ad for " + adUnitId);
	}
}
