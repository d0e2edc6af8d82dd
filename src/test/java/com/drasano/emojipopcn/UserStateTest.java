/*
 * Exercises the UserState singleton against the real user table. initState on an empty database
 * must store a user with the starting counts; saveState followed by initState must read every
 * field back; and a DebugState user must replace solved, level and counts both in memory and in
 * the stored row. Both singletons outlive a test, so the After method clears the debug user to
 * keep it out of the next test.
 */
package com.drasano.emojipopcn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.drasano.emojipopcn.db.User;
import com.drasano.emojipopcn.db.UserDataHandler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserStateTest {
	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * This is the same shared instance in every test, so each test relies on initState to reset it
	 * from the database.
	 */
	private final UserState state = UserState.sharedState();

	@After
	public void dropDebugUser() {
		DebugState.sharedState().setUserState(null);
	}

	private User storedUser() {
		UserDataHandler users = new UserDataHandler(context);
		users.open();
		User user = users.findUser();
		users.close();
		return user;
	}

	@Test
	public void newUserGetsConfigInitialCounts() {
		state.initState(context);

		User user = storedUser();
		assertEquals(0, user.getSolved());
		assertEquals(1, user.getLv());
		assertEquals(Config.INITIAL_REVEAL_COUNT, user.getStarCount());
		assertEquals(Config.INITIAL_REMOVE_COUNT, user.getDeleteCount());
		assertEquals(Config.INITIAL_SKIP_COUNT, user.getSkipCount());
		assertEquals(1, user.getSound());
		assertEquals(0, user.getFbAward());
		assertEquals(0, user.getPaidUser());
		// Only the range 0 to 9 is checked, not a particular value.
		assertTrue(user.getKeyHash() >= 0 && user.getKeyHash() <= 9);
	}

	@Test
	public void savedFieldsAreReadBackByTheNextInit() {
		state.initState(context);
		User user = state.getUser();
		user.setSolved(12);
		user.setLv(3);
		user.setStarCount(7);
		user.setDeleteCount(6);
		user.setSkipCount(5);
		user.setSound(0);
		user.setFbAward(1);
		user.setPaidUser(1);
		// The test never sets the key hash, so this checks that the generated value survives a
		// save and a load unchanged.
		long keyHash = user.getKeyHash();
		state.saveState();

		// The second initState reloads the row just saved rather than creating a new user.
		state.initState(context);
		User loaded = state.getUser();
		assertEquals(12, loaded.getSolved());
		assertEquals(3, loaded.getLv());
		assertEquals(7, loaded.getStarCount());
		assertEquals(6, loaded.getDeleteCount());
		assertEquals(5, loaded.getSkipCount());
		assertEquals(0, loaded.getSound());
		assertEquals(1, loaded.getFbAward());
		assertEquals(1, loaded.getPaidUser());
		assertEquals(keyHash, loaded.getKeyHash());
	}

	@Test
	public void debugUserOverridesTheStoredCounts() {
		User debug = new User();
		debug.setSolved(40);
		debug.setLv(9);
		debug.setStarCount(99);
		debug.setDeleteCount(98);
		debug.setSkipCount(97);
		DebugState.sharedState().setUserState(debug);

		state.initState(context);

		// Each value is checked both on the in-memory user and in the stored row. The debug user's
		// sound is never set, and the test expects the new user's value of 1.
		for (User user : new User[] { state.getUser(), storedUser() }) {
			assertEquals(40, user.getSolved());
			assertEquals(9, user.getLv());
			assertEquals(99, user.getStarCount());
			assertEquals(98, user.getDeleteCount());
			assertEquals(97, user.getSkipCount());
			assertEquals(1, user.getSound());
		}
	}
}
