/*
 * Stand-in for the Vungle SDK, which is not rebuilt here. After init it has an ad ready: playAd logs
 * the ad and reports its start, a view of the whole video and its end.
 */
package com.vungle.publisher;

import android.content.Context;
import android.util.Log;

public class VunglePub {
	private static final String TAG = "Vungle";
	private static final int VIDEO_MILLIS = 15000;
	private static final VunglePub instance = new VunglePub();
	private EventListener listener;
	private boolean initialized = false;

	public static VunglePub getInstance() {
		return instance;
	}

	public void init(Context context, String appId) {
		initialized = true;
	}

	public void setEventListener(EventListener l) {
		listener = l;
	}

	/**
	 * True right after init, unlike Vungle, which reports true only once an ad is downloaded.
	 */
	public boolean isCachedAdAvailable() {
		return initialized;
	}

	public void playAd(AdConfig config) {
		if (!initialized) {
			listener.onAdUnavailable("not initialized");
			return;
		}
		Log.i(TAG, "showed a video ad, incentivized " + config.incentivized);
		listener.onAdStart();
		listener.onVideoView(true, VIDEO_MILLIS, VIDEO_MILLIS);
		listener.onAdEnd();
	}

	public void onPause() {
		Log.i(TAG, "onPause");
	}

	public void onResume() {
		Log.i(TAG, "onResume");
	}
}
