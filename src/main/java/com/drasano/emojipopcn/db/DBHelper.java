/*
 * Opens the QuizSet.db SQLite file at schema version 5. Through SQLiteOpenHelper it creates the
 * quiz, user and words-map tables on first use, and passes the old and new versions to each table
 * class when the stored version is lower.
 */
package com.drasano.emojipopcn.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {
	private static final String DATABASE_NAME = "QuizSet.db";
	public static final int DATABASE_VERSION = 5;
	
	public DBHelper(Context c) {
		super(c, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		QuizTable.onCreate(db);
		UserTable.onCreate(db);
		WordsMapTable.onCreate(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		QuizTable.onUpgrade(db, oldVersion, newVersion);
		UserTable.onUpgrade(db, oldVersion, newVersion);
		WordsMapTable.onUpgrade(db, oldVersion, newVersion);
	}

}
