/*
 * Stand-in for the Aarki ad SDK, which is not rebuilt here: only the members SWavesAds calls. It
 * answers as a network with an ad ready would, once registerApp has run, and logs each ad it shows.
 */
package com.aarki;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class Aarki {
	public enum Status { OK, NotAvailable, AppNotRegistered }

	public interface RewardListener {
		void onFinished(String adId, int reward);
	}

	public interface AarkiListener {
		void onFinished(Status status);
	}

	private static boolean registered = false;
	private static RewardListener rewardListener;

	public static void registerApp(Context context, String key) {
		registered = true;
	}

	public static void setRewardListener(RewardListener listener) {
		rewardListener = listener;
	}

	public static void fetchInterstitialAd(String placementId, AarkiListener listener) {
		listener.onFinished(registered ? Status.OK : Status.AppNotRegistered);
	}

	public static void showInterstitialAd(Activity activity, String placementId, AarkiListener listener) {
		if (!registered) {
			listener.onFinished(Status.AppNotRegistered);
			return;
		}
		Log.i("Aarki", "showed an ad for placement " + placementId);
		if (rewardListener != null) {
			rewardListener.onFinished(placementId, 1);
		}
		listener.onFinished(Status.OK);
	}
}
