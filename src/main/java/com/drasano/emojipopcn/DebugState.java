/*
 * Builds one shared instance lazily and keeps a single mutable User in it, which callers set or
 * clear (UserStateTest clears it after each test because the instance outlives the test).
 */
package com.drasano.emojipopcn;

import com.drasano.emojipopcn.db.User;

/**
 * Process-wide singleton holding the debug user whose counts UserState.initState lays over the
 * stored ones. getUserState is null unless one was set.
 */
public class DebugState {
	private static DebugState sharedState = null;
	private User user;
	
	/**
	 * The method is synchronized so two threads calling it first can't each build their own
	 * instance.
	 */
	public static synchronized DebugState sharedState(){
		if(sharedState == null){ 
			sharedState = new DebugState();
		}
		return sharedState;
	}

	private DebugState(){
	}
	
	public User getUserState(){
		return user;
	}
	
	public void setUserState(User u){
		user = u;
	}
	
}
