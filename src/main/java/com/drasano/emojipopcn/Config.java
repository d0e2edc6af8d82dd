/*
 * Constants read across the app: the analytics endpoint settings and the counts a new user starts
 * with.
 */
package com.drasano.emojipopcn;

/**
 * App-wide settings. The analytics URL points at this machine, where the analytics stand-in
 * listens.
 */
public class Config {
	/**
	 * AnalyticsServer takes its listening port from this URL, so changing the port here moves both
	 * the sender and the receiver.
	 */
	public static final String SWAVES_REST_API_URL = "http://localhost:8765/api/log";
	public static final int SWAVES_REST_API_VERSION = 1;
	public static final String SWAVES_APPID = "emojipopcn";
	
	/**
	 * UserStateTest expects a new user's star, delete and skip counts to start at these three
	 * values, in that order.
	 */
	public static final long INITIAL_REVEAL_COUNT = 3L;
	public static final long INITIAL_REMOVE_COUNT = 3L;
	public static final long INITIAL_SKIP_COUNT = 1L;
}
