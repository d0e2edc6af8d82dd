/*
 * Runs QuizDataHandler against the Robolectric database. One test covers a round trip of insert,
 * lookup by qid, update, both new-quiz queries, the count and delete; another checks that the
 * count follows inserts and deletes; a third runs a batch insert in which one rejected row gets -1
 * while the rest are kept.
 */
package com.drasano.emojipopcn.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuizDataHandlerTest {
	private final QuizDataHandler handler = new QuizDataHandler(RuntimeEnvironment.getApplication());

	/**
	 * Every quiz gets the same image ids and category, so the tests tell quizzes apart only by
	 * qid, answer, level and qnum.
	 */
	private static Quiz quiz(String qid, String answer, int level, int qnum) {
		Quiz q = new Quiz();
		q.setQid(qid);
		q.setWord("word " + qid);
		q.setAnswer(answer);
		q.setDisplay("display " + qid);
		q.setLevel(level);
		q.setImgids("1,2");
		q.setQnum(qnum);
		q.setCategory("cat");
		return q;
	}

	private static String qids(List<Quiz> quizes) {
		StringBuilder sb = new StringBuilder();
		for (Quiz q : quizes) {
			sb.append(q.getQid()).append(' ');
		}
		return sb.toString().trim();
	}

	@Test
	public void quizzesRoundTripThroughTheStore() {
		List<Long> ids = handler.createQuizes(Arrays.asList(quiz("a", "好", 1, 3), quiz("b", "玩", 1, 1), quiz("c", "火", 2, 2)));
		// The ids come back in list order and increase along it.
		assertTrue(ids.get(0) > 0 && ids.get(1) > ids.get(0) && ids.get(2) > ids.get(1));

		Quiz a = handler.findQuizByQid("a");
		assertEquals((long) ids.get(0), a.getId());
		assertEquals("word a", a.getWord());
		assertEquals("好", a.getAnswer());
		assertEquals("display a", a.getDisplay());
		assertEquals("1,2", a.getImgids());
		assertEquals("cat", a.getCategory());
		assertEquals(3, a.getQnum());

		a.setDone(1);
		a.setAnswer("好玩");
		assertEquals(1, handler.updateQuiz(a));
		assertEquals(1, handler.findQuizByQid("a").getDone());
		assertEquals("好玩", handler.findQuizByQid("a").getAnswer());

		// The level filter keeps a and b, listed a before b despite a's higher qnum, and a is
		// still listed after done was set to 1.
		assertEquals("a b", qids(handler.findAllNewQuiz(1)));
		// Across all levels the order follows qnum: b has 1, c has 2 and a has 3.
		assertEquals("b c a", qids(handler.findOrderedNewQuiz()));
		assertEquals(3, handler.getAllQuizes().size());
		assertEquals(3, handler.getGlobalQuizCount());

		assertEquals(1, handler.deleteQuiz(a));
		assertNull(handler.findQuizByQid("a"));
		assertEquals("b c", qids(handler.getAllQuizes()));
	}

	@Test
	public void countFollowsInsertsAndDeletes() {
		handler.createQuiz(quiz("a", "好", 1, 1));
		assertEquals(1, handler.getGlobalQuizCount());

		handler.createQuiz(quiz("b", "玩", 1, 2));
		assertEquals(2, handler.getGlobalQuizCount());

		handler.deleteQuiz(handler.findQuizByQid("a"));
		assertEquals(1, handler.getGlobalQuizCount());
	}

	@Test
	public void rejectedRowGivesMinusOneAndTheOthersCommit() {
		// The null answer makes only b's insert fail; a and c around it are still stored.
		List<Long> ids = handler.createQuizes(Arrays.asList(quiz("a", "好", 1, 1), quiz("b", null, 1, 2), quiz("c", "火", 1, 3)));

		assertEquals(-1L, (long) ids.get(1));
		assertTrue(ids.get(0) > 0 && ids.get(2) > 0);
		assertEquals("a c", qids(handler.getAllQuizes()));
		assertNull(handler.findQuizByQid("b"));
		// A single createQuiz with a null answer also returns -1.
		assertEquals(-1L, handler.createQuiz(quiz("d", null, 1, 4)));
	}
}
