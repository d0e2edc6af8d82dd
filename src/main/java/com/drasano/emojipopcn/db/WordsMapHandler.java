/*
 * findByMapping is the only entry point. It opens the database, runs an exact-match query on the
 * mapping column, copies the first row if there is one, then closes the cursor and the database.
 * Because open and close are private, callers can't keep the connection open between lookups.
 */
package com.drasano.emojipopcn.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

/**
 * Reads the words map. Like QuizDataHandler, each public method opens the database and closes it
 * before returning.
 */
public class WordsMapHandler {
	private SQLiteDatabase database;
	private DBHelper dbHelper;
	private String[] allColumns= { 
			WordsMapTable.COLUMN_ID, 
			WordsMapTable.COLUMN_MAPPING, 
			WordsMapTable.COLUMN_WORDS
		};
	
	public WordsMapHandler(Context c) {
		dbHelper = new DBHelper(c);
	}
	
	private void open() throws SQLException {
		database = dbHelper.getWritableDatabase();
	}

	private void close() {
		database.close();
		dbHelper.close();
	}
	
	/**
	 * Returns the row whose mapping is that image id or category, or null when there is none.
	 */
	public WordsMap findByMapping(String mapping) {
		// A quiz's category may be null, and no row maps null.
		if(mapping == null){
			return null;
		}
		open();
		WordsMap wMap = null;
		// The key is bound through "?" rather than spliced into the SQL, and text equality here is
		// case-sensitive.
		Cursor cursor= database.query(WordsMapTable.TABLE_WORDSMAP, allColumns, WordsMapTable.COLUMN_MAPPING + " = ?", new String[] { mapping }, null, null, null);
		// The mapping column has no unique constraint, so when a key appears twice only the first
		// row returned is used.
		if(cursor.moveToFirst()){
			wMap = new WordsMap();
			wMap.setId(cursor.getLong(0));
			wMap.setMapping(cursor.getString(1));
			wMap.setWords(cursor.getString(2));
		}
		cursor.close();
		// The database is closed on the no-row path too, so a miss leaves no connection open.
		close();
		return wMap;
	}
}
