/*
 * Reads and writes quiz rows through DBHelper, opening a writable database at the start of each
 * public call and closing it before returning, so no connection is held between calls. Batch
 * inserts and updates each run in one transaction, and rows are mapped to Quiz objects by column
 * position. A cached row count in globalQuizCount is cleared by every insert, update and delete.
 */
package com.drasano.emojipopcn.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QuizDataHandler {
	private SQLiteDatabase database;
	private DBHelper dbHelper;
	/**
	 * This column order fixes the cursor indexes read in cursorToQuiz; reordering one without the
	 * other swaps fields.
	 */
	private String[] allColumns= { 
			QuizTable.COLUMN_ID, 
			QuizTable.COLUMN_QID, 
			QuizTable.COLUMN_WORD, 
			QuizTable.COLUMN_ANSWER, 
			QuizTable.COLUMN_DISPLAY, 
			QuizTable.COLUMN_LEVEL, 
			QuizTable.COLUMN_DONE, 
			QuizTable.COLUMN_IMGIDS, 
			QuizTable.COLUMN_QNUM,
			QuizTable.COLUMN_CATEGORY
		};
	/**
	 * Cached row count; 0 means not counted yet, so an empty table is recounted on every
	 * getGlobalQuizCount call.
	 */
	private int globalQuizCount = 0;
	
	public QuizDataHandler(Context c) {
		dbHelper = new DBHelper(c);
	}
	
	/**
	 * On its first call, getWritableDatabase may create or upgrade the database through DBHelper.
	 */
	private void open() throws SQLException {
		database = dbHelper.getWritableDatabase();
	}

	/**
	 * Closes both the handle and the helper, so the database field is closed after every public
	 * method returns.
	 */
	private void close() {
		database.close();
		dbHelper.close();
	}
	
	/**
	 * Runs the single quiz as a one-element batch and returns its row id; SQLiteDatabase.insert
	 * returns -1 when a row is rejected, for example for a null in a not-null column.
	 */
	public long createQuiz(Quiz q)
	{
		ArrayList<Long> res = createQuizes(Arrays.asList(q));
		return res.size() > 0 ? res.get(0) : 0;
	}
	
	private long doCreateQuiz(Quiz q)
	{
		ContentValues values= new ContentValues();
		values.put(QuizTable.COLUMN_QID, q.getQid());
		values.put(QuizTable.COLUMN_WORD, q.getWord());
		values.put(QuizTable.COLUMN_ANSWER, q.getAnswer());
		values.put(QuizTable.COLUMN_DISPLAY, q.getDisplay());
		values.put(QuizTable.COLUMN_LEVEL, q.getLevel());
		values.put(QuizTable.COLUMN_DONE, q.getDone());
		values.put(QuizTable.COLUMN_IMGIDS, q.getImgids());
		values.put(QuizTable.COLUMN_QNUM, q.getQnum());
		values.put(QuizTable.COLUMN_CATEGORY, q.getCategory());
		
		long insertId= database.insert(QuizTable.TABLE_QUIZ, null, values);
		return insertId;
	}
	
	/**
	 * Inserts every quiz in one transaction and returns the row ids in input order; an empty list
	 * commits nothing and returns an empty list.
	 */
	public ArrayList<Long> createQuizes(List<Quiz> quizes)
	{
		open();
		ArrayList<Long> ret = new ArrayList<Long>();
		
		database.beginTransaction();
		for(Quiz q : quizes){
			ret.add(doCreateQuiz(q));
		}
		
		database.setTransactionSuccessful();
	    database.endTransaction();
	    globalQuizCount = 0;
	    
		close();
		return ret;
	}
	
	private long doUpdateQuiz(Quiz q)
	{
		ContentValues values = new ContentValues();
		
		values.put(QuizTable.COLUMN_QID, q.getQid());
		values.put(QuizTable.COLUMN_WORD, q.getWord());
		values.put(QuizTable.COLUMN_ANSWER, q.getAnswer());
		values.put(QuizTable.COLUMN_DISPLAY, q.getDisplay());
		values.put(QuizTable.COLUMN_LEVEL, q.getLevel());
		values.put(QuizTable.COLUMN_DONE, q.getDone());
		values.put(QuizTable.COLUMN_IMGIDS, q.getImgids());
		values.put(QuizTable.COLUMN_QNUM, q.getQnum());
		values.put(QuizTable.COLUMN_CATEGORY, q.getCategory());
		
		// Matches by _id only. The result is the affected row count, so an id with no row, such as
		// 0, which autoincrement never assigns, gives 0.
		long id = q.getId();
		long row = database.update(QuizTable.TABLE_QUIZ, values, QuizTable.COLUMN_ID + " = " + id, null);
		
		globalQuizCount = 0;
		
		return row;
	}
	
	public long updateQuiz(Quiz q)
	{
		ArrayList<Long> res = updateQuizes(Arrays.asList(q));
		return res.size() > 0 ? res.get(0) : 0;
	}
	
	/**
	 * Updates every quiz in one transaction and returns the affected row count for each quiz in
	 * input order.
	 */
	public ArrayList<Long> updateQuizes(List<Quiz> quizes)
	{
		open();
		ArrayList<Long> ret = new ArrayList<Long>();
		
		database.beginTransaction();
		for(Quiz q : quizes){
			ret.add(doUpdateQuiz(q));	
		}
		database.setTransactionSuccessful();
	    database.endTransaction();
	    close();
		return ret;
	}
	
	/**
	 * Deletes by _id and returns how many rows were removed, 0 or 1 because _id is the primary
	 * key.
	 */
	public int deleteQuiz(Quiz q)
	{
		open();

		long id = q.getId();
		int ret = database.delete(QuizTable.TABLE_QUIZ, QuizTable.COLUMN_ID + " = " + id, null);
		globalQuizCount = 0;
		
		close();
		return ret;
	}
	
	/**
	 * Returns the first row with this qid, or null when none matches; qid is passed as a bound
	 * parameter.
	 */
	public Quiz findQuizByQid(String qid) {
		open();
		Quiz quiz;
		Cursor cursor= database.query(QuizTable.TABLE_QUIZ, allColumns, QuizTable.COLUMN_QID + " = ?", new String[] { qid }, null, null, null);

		
		if(cursor.getCount() > 0){
			cursor.moveToFirst();
			quiz = cursorToQuiz(cursor);
			cursor.close();
			close();
		}
		else{
			cursor.close();
			close();
			return null;
		}

		return quiz;
	}

	/**
	 * Selects quizzes at one level, grouped by qid so that duplicate qids collapse to a single row
	 * each.
	 */
	public List<Quiz> findAllNewQuiz(long level) {
		
		open();
		List<Quiz> quizes= new ArrayList<Quiz>();
		Cursor cursor= database.query(QuizTable.TABLE_QUIZ, allColumns, QuizTable.COLUMN_LEVEL + " = ?", new String[] { Long.toString(level) }, QuizTable.COLUMN_QID, null, null);
		
		cursor.moveToFirst();
		while (cursor.isAfterLast()==false) {
			Quiz quiz = cursorToQuiz(cursor);
			quizes.add(quiz);
			cursor.moveToNext();
		}
		
		cursor.close();
		close();
		
		return quizes;
	}
	
	/**
	 * Returns every quiz row, with no filter, ordered by qnum ascending.
	 */
	public List<Quiz> findOrderedNewQuiz() {
		
		open();
		List<Quiz> quizes= new ArrayList<Quiz>();
		Cursor cursor= database.query(QuizTable.TABLE_QUIZ, allColumns, null, null, null, null, QuizTable.COLUMN_QNUM + " ASC");
		
		cursor.moveToFirst();
		while (cursor.isAfterLast()==false) {
			Quiz quiz = cursorToQuiz(cursor);
			quizes.add(quiz);
			cursor.moveToNext();
		}
		
		cursor.close();
		close();
		
		return quizes;
	}
	
	/**
	 * Returns all rows in whatever order SQLite yields them.
	 */
	public List<Quiz> getAllQuizes()
	{
		open();
		List<Quiz> quizes= new ArrayList<Quiz>();
		Cursor cursor= database.query(QuizTable.TABLE_QUIZ, allColumns, null, null, null, null, null);
		
		cursor.moveToFirst();
		while (cursor.isAfterLast()==false) {
			Quiz quiz = cursorToQuiz(cursor);
			quizes.add(quiz);
			cursor.moveToNext();
		}
		
		cursor.close();
		close();
		
		return quizes;
		
	}
	
	private Quiz cursorToQuiz(Cursor cursor) {
		Quiz quiz= new Quiz();
		quiz.setId(cursor.getLong(0));
		quiz.setQid(cursor.getString(1));
		quiz.setWord(cursor.getString(2));
		quiz.setAnswer(cursor.getString(3));
		quiz.setDisplay(cursor.getString(4));
		quiz.setLevel(cursor.getInt(5));
		quiz.setDone(cursor.getInt(6));
		quiz.setImgids(cursor.getString(7));
		quiz.setQnum(cursor.getInt(8));
		quiz.setCategory(cursor.getString(9));
		return quiz;
	}
	
	/**
	 * Counts rows with count(*) only when the cache is 0, then caches the result. For example,
	 * after 120 inserts the first call queries and later calls return 120 until a write clears the
	 * cache.
	 */
	public int getGlobalQuizCount()
	{
		if(globalQuizCount == 0){
			open();
			int count = 0;
			String countQuery = "select count(*) from " + QuizTable.TABLE_QUIZ;
			String[] selArgs = {};
			Cursor cursor = database.rawQuery(countQuery, selArgs);
			cursor.moveToFirst();
			count = (int) cursor.getLong(0);
			cursor.close();
			close();
			globalQuizCount = count;
		}
		return globalQuizCount;
	}
}
