/*
 * Defines the quiz table's name, column names and create statement, and builds or rebuilds the
 * table for DBHelper.
 */
package com.drasano.emojipopcn.db;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class QuizTable {

	public static final String TABLE_QUIZ= "quiz";
	public static final String COLUMN_ID= "_id";
	public static final String COLUMN_QID= "qid";
	public static final String COLUMN_WORD= "word";
	public static final String COLUMN_ANSWER= "answer";
	public static final String COLUMN_DISPLAY= "display";
	public static final String COLUMN_LEVEL= "level";
	public static final String COLUMN_DONE= "done";
	public static final String COLUMN_IMGIDS= "imgids";
	public static final String COLUMN_QNUM= "qnum";
	public static final String COLUMN_CATEGORY= "category";
	
	/**
	 * _id is an autoincrement primary key. qid, word, answer, display and imgids are required
	 * text, while level, done, qnum and category may be null.
	 */
	private static final String DATABASE_CREATE = "create table "+TABLE_QUIZ+"("+
			COLUMN_ID+" integer primary key autoincrement, "+
			COLUMN_QID+" text not null, "+
			COLUMN_WORD+" text not null, "+
			COLUMN_ANSWER+" text not null, "+
			COLUMN_DISPLAY+" text not null, "+
			COLUMN_LEVEL+" integer, "+
			COLUMN_DONE+" integer, "+
			COLUMN_IMGIDS+" text not null, "+
			COLUMN_QNUM + " integer, " +
			COLUMN_CATEGORY + " text" +
			");";
	
	public static void onCreate(SQLiteDatabase database) {
		database.execSQL(DATABASE_CREATE);
	}
	
	/**
	 * Any version change drops the table and recreates it empty. The versions are used only in the
	 * log message, and every stored quiz row is lost.
	 */
	public static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion)
	{
		Log.w(QuizTable.class.getSimpleName(), "Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");
	    database.execSQL("DROP TABLE IF EXISTS " + TABLE_QUIZ);
	    onCreate(database);	
	}

}
