/* Stand-in for the AppLovin SDK's entry point, which is not rebuilt here: one instance a process. */
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
	private static AppLovinSdk instance;

	/**
	 * Ignores context, unlike the SDK, which initializes from it.
	 */
	public static synchronized AppLovinSdk getInstance(Context context) {
		if (instance == null) {
			instance = new AppLovinSdk();
		}
		return instance;
	}
}
