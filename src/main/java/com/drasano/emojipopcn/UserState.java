/*
 * Holds the single player record in memory and persists it through UserDataHandler. initState must
 * run before getUser or saveState, since it creates the handler and loads the record, creating one
 * with starting values when none is stored. saveState writes every in-memory field back, opening
 * and closing the handler around each use.
 */
package com.drasano.emojipopcn;

import android.content.Context;

import com.drasano.emojipopcn.db.User;
import com.drasano.emojipopcn.db.UserDataHandler;

import java.util.Random;

public class UserState {
	private static UserState sharedState = null;
	private UserDataHandler uHandler;
	private User user;
	
	/**
	 * Synchronized so that concurrent first calls still create only one instance.
	 */
	public static synchronized UserState sharedState(){
		if(sharedState == null){ 
			sharedState = new UserState();
		}
		return sharedState;
	}

	private UserState(){
	}
	
	public void initState(Context context){
		uHandler = new UserDataHandler(context);
		uHandler.open();
		user = uHandler.findUser();
		if(user == null){
			user = new User();
			user.setSolved(0L);
			user.setLv(1L);
			user.setStarCount(Config.INITIAL_REVEAL_COUNT);
			user.setDeleteCount(Config.INITIAL_REMOVE_COUNT);
			user.setSkipCount(Config.INITIAL_SKIP_COUNT);
			user.setSound(1L);
			Random r = new Random();
			// keyHash starts as a random value from 0 to 9.
			user.setKeyHash(r.nextInt(10));
			user.setFbAward(0L);
			user.setPaidUser(0L);
			uHandler.createUser(user);
		}
		
		//override debugged parameter
		User debugUser = DebugState.sharedState().getUserState();
		// When a debug user is set, its solved, lv and three count fields replace the stored
		// values and are written back at once; sound, keyHash and the award fields are kept.
		if(debugUser != null){
			user.setSolved(debugUser.getSolved());
			user.setLv(debugUser.getLv());
			user.setStarCount(debugUser.getStarCount());
			user.setDeleteCount(debugUser.getDeleteCount());
			user.setSkipCount(debugUser.getSkipCount());
			uHandler.updateUser(user);
		}
		uHandler.close();
	}
	
	public void saveState(){
		uHandler.open();
		User existingUser = uHandler.findUser();
		if(existingUser == null){
			uHandler.createUser(user);
		}else{
			existingUser.setSolved(user.getSolved());
			existingUser.setLv(user.getLv());
			existingUser.setStarCount(user.getStarCount());
			existingUser.setDeleteCount(user.getDeleteCount());
			existingUser.setSkipCount(user.getSkipCount());
			existingUser.setSound(user.getSound());
			existingUser.setKeyHash(user.getKeyHash());
			existingUser.setFbAward(user.getFbAward());
			existingUser.setPaidUser(user.getPaidUser());
			uHandler.updateUser(existingUser);
		}
		uHandler.close();
	}
	
	public User getUser(){
		return user;
	}
	
}
