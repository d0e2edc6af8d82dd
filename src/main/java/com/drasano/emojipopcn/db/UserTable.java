/*
 * Holds the table and column names that UserDataHandler queries by, together with the create
 * statement that onCreate runs. onUpgrade logs a warning, drops the table and calls onCreate, so
 * the stored user is lost whenever the version changes in either direction; the two version
 * numbers appear only in the log text.
 */
package com.drasano.emojipopcn.db;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

/**
 * Schema for the user table, one column per field of User. Any version change drops and
 * recreates it.
 */
public class UserTable {

	public static final String TABLE_USER= "user";
	public static final String COLUMN_ID= "_id";
	public static final String COLUMN_SOLVED= "solved";
	public static final String COLUMN_LV= "lv";
	public static final String COLUMN_SKIP_COUNT= "skip_count";
	public static final String COLUMN_DELETE_COUNT= "delete_count";
	public static final String COLUMN_SOUND= "sound";
	public static final String COLUMN_STAR_COUNT= "star_count";
	public static final String COLUMN_KEY_HASH= "key_hash";
	public static final String COLUMN_FB_AWARD= "fb_award";
	public static final String COLUMN_PAID_USER= "paid_user";
	
	/**
	 * The counter columns are plain integers with no default and no not-null, so a row can hold
	 * nulls. AUTOINCREMENT on _id keeps SQLite from reusing an id after a delete.
	 */
	private static final String DATABASE_CREATE = "create table "+TABLE_USER+"("+
			COLUMN_ID+" integer primary key autoincrement, "+
			COLUMN_SOLVED+" integer, "+
			COLUMN_LV+" integer, "+
			COLUMN_SKIP_COUNT+" integer, "+
			COLUMN_DELETE_COUNT+" integer, "+
			COLUMN_SOUND+" integer, "+
			COLUMN_STAR_COUNT+" integer, "+
			COLUMN_KEY_HASH+" integer, "+
			COLUMN_FB_AWARD+" integer, "+
			COLUMN_PAID_USER+" integer"+
			");";
	
	public static void onCreate(SQLiteDatabase database) {
		database.execSQL(DATABASE_CREATE);
	}
	
	public static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion)
	{
		Log.w(UserTable.class.getSimpleName(), "Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");
	    // IF EXISTS lets this run even when the table was never created, and onCreate then
	    // rebuilds it empty.
	    database.execSQL("DROP TABLE IF EXISTS " + TABLE_USER);
	    onCreate(database);	
	}

}
