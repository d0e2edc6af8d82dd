/* Stand-in for the Vungle SDK's listener, which is not rebuilt here. */
package com.vungle.publisher;

public interface EventListener {
	void onAdEnd();
	void onAdStart();
	void onAdUnavailable(String reason);
	void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis);
}
