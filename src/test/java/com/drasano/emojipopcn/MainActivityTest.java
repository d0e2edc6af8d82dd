/*
 * Stores one Chinese quiz at level 1, runs MainActivity through Robolectric's setup (create,
 * start, resume) and splits the content TextView into its display line and its tiles line. After
 * pausing the activity it checks the tile count, that both answer characters are among the tiles,
 * and that a user row exists.
 */
package com.drasano.emojipopcn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.drasano.emojipopcn.db.Quiz;
import com.drasano.emojipopcn.db.QuizDataHandler;
import com.drasano.emojipopcn.db.UserDataHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void showsTheStoredQuizAndKeepsTheUser() {
		Quiz quiz = new Quiz();
		quiz.setQid("q1");
		quiz.setWord("好玩");
		quiz.setAnswer("好玩");
		quiz.setDisplay("😀🎮");
		quiz.setLevel(1);
		quiz.setImgids("1,2");
		quiz.setCategory("fun");
		// Level 1 matches the level a new user starts at in UserStateTest, so findAllNewQuiz picks
		// this quiz.
		new QuizDataHandler(RuntimeEnvironment.getApplication()).createQuiz(quiz);

		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		// android.R.id.content is the frame that setContentView fills, so child 0 is the TextView
		// that MainActivity built.
		String[] screen = ((TextView) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0)).getText().toString().split("\n");
		System.out.println(String.join("\n", screen));
		// Pausing runs saveState before the user row is read back below.
		controller.pause();

		assertEquals("😀🎮", screen[0]);
		String tiles = screen[1];
		// A two-character cn answer gives 21 tiles here, the same count QuizQATest expects.
		assertEquals(21, tiles.split(" ").length);
		assertTrue(tiles.contains("好") && tiles.contains("玩"));
		UserDataHandler users = new UserDataHandler(RuntimeEnvironment.getApplication());
		users.open();
		assertNotNull(users.findUser());
		users.close();
	}
}
