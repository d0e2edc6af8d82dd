/*
 * Checks how QuizQA builds tiles for Latin languages, an unknown code and Chinese. Every case
 * requires the tile list to be exactly the normalized answer's characters plus the filler, and
 * each test fixes the expected size. Chinese filler comes from a words map row keyed by one of the
 * quiz's image ids when such a row exists, and otherwise from a language list that leaves out the
 * answer's characters.
 */
package com.drasano.emojipopcn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;

import com.drasano.emojipopcn.db.DBHelper;
import com.drasano.emojipopcn.db.Quiz;
import com.drasano.emojipopcn.db.WordsMapTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuizQATest {
	private final Context context = RuntimeEnvironment.getApplication();

	private static Quiz quiz(String answer, String imgids, String category) {
		Quiz q = new Quiz();
		q.setAnswer(answer);
		q.setImgids(imgids);
		q.setCategory(category);
		return q;
	}

	private static List<String> chars(String s) {
		// split("") yields one string per character, so "好玩" gives [好, 玩]; the characters used
		// here are all single UTF-16 units.
		return new ArrayList<String>(Arrays.asList(s.split("")));
	}

	/** The tiles are the answer's characters plus the filler, nothing else. */
	private static void assertTilesAreAnswerPlusFiller(QuizQA qa) {
		// Sorting both lists compares them as multisets, so any shuffle passes while an extra,
		// missing or repeated tile fails.
		List<String> expected = chars(qa.getNormalizedAnswer());
		expected.addAll(qa.getRubbishList());
		List<String> tiles = new ArrayList<String>(qa.getAnswerList());
		Collections.sort(expected);
		Collections.sort(tiles);
		assertEquals(expected, tiles);
	}

	@Test
	public void latinTilesAreTheAnswerLettersPlusFillerFromTheLanguage() {
		// "BON JOUR" normalizes to the 7 letters of "BONJOUR"; the space is dropped, and 7 filler
		// letters bring the total to 14.
		QuizQA qa = new QuizQA("fr", quiz("BON JOUR", "1", "mots"), context);

		assertEquals("BONJOUR", qa.getNormalizedAnswer());
		assertEquals(14, qa.getAnswerList().size());
		assertTilesAreAnswerPlusFiller(qa);
		for (String filler : qa.getRubbishList()) {
			assertTrue(filler, "JUSDEPOMHTGLÂACRIFNKWYBVÉXQZÔÇÈËÊÏÀ".contains(filler));
		}
	}

	@Test
	public void latinTileCountFollowsTheAnswerLines() {
		// Worked counts: 3 letters give 14 tiles with 11 filler, 11 letters give 14 with 3 filler,
		// 15 letters give 21 with 6 filler, and 22 letters give 22 tiles with no filler.
		assertEquals(14, new QuizQA("en", quiz("CAT", "1", "x"), context).getAnswerList().size());
		assertEquals(14, new QuizQA("en", quiz("ELEVENCHARS", "1", "x"), context).getAnswerList().size());
		assertEquals(21, new QuizQA("en", quiz("FIFTEENLETTERSS", "1", "x"), context).getAnswerList().size());
		QuizQA full = new QuizQA("en", quiz("TWENTYTWOLETTERSINLINE", "1", "x"), context);
		assertEquals(22, full.getAnswerList().size());
		assertTrue(full.getRubbishList().isEmpty());
	}

	@Test
	public void unknownLanguageCodeStillGetsEnglishFiller() {
		// An unrecognized code still gets 14 tiles, and its filler must come from the letter set
		// checked below.
		QuizQA qa = new QuizQA("xx", quiz("DOG", "1", "x"), context);

		assertEquals(14, qa.getAnswerList().size());
		assertTilesAreAnswerPlusFiller(qa);
		for (String filler : qa.getRubbishList()) {
			assertTrue(filler, "SUNGLAEBOKWRMTVCHPIXYFDJZQ".contains(filler));
		}
	}

	@Test
	public void chineseFillerComesFromTheImageWordsMap() {
		String mapped = "春夏秋冬,东南西北,金木水火土,日月星辰雨风,好";
		ContentValues values = new ContentValues();
		values.put(WordsMapTable.COLUMN_MAPPING, "101");
		values.put(WordsMapTable.COLUMN_WORDS, mapped);
		// The row is keyed by 101, the quiz's second image id; the first id, 100, and the category
		// "food" have no row.
		new DBHelper(context).getWritableDatabase().insert(WordsMapTable.TABLE_WORDSMAP, null, values);

		QuizQA qa = new QuizQA("cn", quiz("好玩", "100,101", "food"), context);

		assertEquals(21, qa.getAnswerList().size());
		assertTilesAreAnswerPlusFiller(qa);
		// The mapped words hold 19 distinct characters besides 好, which is in the answer, so 19
		// filler plus the 2 answer characters make exactly 21 tiles.
		assertEquals(new HashSet<String>(chars("春夏秋冬东南西北金木水火土日月星辰雨风")), new HashSet<String>(qa.getRubbishList()));
	}

	@Test
	public void chineseFillerFromTheLanguageListRepeatsNoAnswerCharacter() {
		// A null category makes findByMapping return null, so the filler must come from the
		// language list.
		QuizQA qa = new QuizQA("cn", quiz("好玩", "1", null), context);

		assertEquals(21, qa.getAnswerList().size());
		assertTilesAreAnswerPlusFiller(qa);
		assertFalse(qa.getRubbishList().contains("好"));
		assertFalse(qa.getRubbishList().contains("玩"));
	}

	@Test
	public void chineseAnswerTilesAreNeverSideBySide() {
		for (int run = 0; run < 5; run++) {
			// Eight answer tiles among 21 need at least seven filler tiles between them. Tile
			// order varies between builds, so five runs are checked.
			QuizQA qa = new QuizQA("cn", quiz("春夏秋冬东南西北", "1", null), context);

			List<String> tiles = qa.getAnswerList();
			assertEquals(21, tiles.size());
			for (int i = 1; i < tiles.size(); i++) {
				assertFalse(tiles.toString(), "春夏秋冬东南西北".contains(tiles.get(i - 1)) && "春夏秋冬东南西北".contains(tiles.get(i)));
			}
		}
	}
}
