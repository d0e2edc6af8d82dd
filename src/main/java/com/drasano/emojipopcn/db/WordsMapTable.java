/*
 * Names and create statement for the words map table, which is created and dropped on upgrade the
 * same way as the user table.
 */
package com.drasano.emojipopcn.db;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

/**
 * Schema for the words map: a mapping key (an image id or a category) and its comma-separated
 * words. Any version change drops and recreates it.
 */
public class WordsMapTable {

	public static final String TABLE_WORDSMAP= "wordsmap";
	public static final String COLUMN_ID= "_id";
	public static final String COLUMN_MAPPING= "mapping";
	public static final String COLUMN_WORDS= "words";
	
	/**
	 * Because of not null on both text columns, an insert that lacks either one fails. Mapping is
	 * not unique, so one key can hold several rows.
	 */
	private static final String DATABASE_CREATE = "create table "+TABLE_WORDSMAP+"("+
			COLUMN_ID+" integer primary key autoincrement, "+
			COLUMN_MAPPING+" text not null, "+
			COLUMN_WORDS+" text not null"+
			");";
	
	public static void onCreate(SQLiteDatabase database) {
		database.execSQL(DATABASE_CREATE);
	}
	
	public static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion)
	{
		Log.w(WordsMapTable.class.getSimpleName(), "Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");
	    // Dropping before onCreate is needed because the create statement has no IF NOT EXISTS and
	    // would fail on an existing table.
	    database.execSQL("DROP TABLE IF EXISTS " + TABLE_WORDSMAP);
	    onCreate(database);	
	}

}
