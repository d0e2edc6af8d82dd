/*
 * Maps User objects to and from rows of UserTable through the one SQLiteDatabase held in a field.
 * open must run before createUser, updateUser or findUser, which use that field directly and throw
 * NullPointerException while it is unset; close shuts the database and then the helper. Both
 * writes build their values in userToValues, which leaves _id out so that SQLite assigns it on
 * insert and the update can match on it.
 */
package com.drasano.emojipopcn.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

/**
 * Stores the one user row. Unlike QuizDataHandler, the caller opens and closes the database around
 * its calls.
 */
public class UserDataHandler {
	private SQLiteDatabase database;
	private DBHelper dbHelper;
	/**
	 * findUser reads by position in this array, so index 0 must stay _id and index 9 paid_user;
	 * reordering the array breaks the reads.
	 */
	private String[] allColumns= { 
			UserTable.COLUMN_ID, 
			UserTable.COLUMN_SOLVED, 
			UserTable.COLUMN_LV, 
			UserTable.COLUMN_SKIP_COUNT, 
			UserTable.COLUMN_DELETE_COUNT, 
			UserTable.COLUMN_SOUND, 
			UserTable.COLUMN_STAR_COUNT, 
			UserTable.COLUMN_KEY_HASH, 
			UserTable.COLUMN_FB_AWARD,
			UserTable.COLUMN_PAID_USER
		};
	
	public UserDataHandler(Context c) {
		dbHelper = new DBHelper(c);
	}
	
	public void open() throws SQLException {
		database = dbHelper.getWritableDatabase();
	}

	public void close() {
		database.close();
		dbHelper.close();
	}
	
	/**
	 * Inserts the user and sets its id to the new row id, which is also returned.
	 */
	public long createUser(User u) {
		// SQLiteDatabase.insert returns -1 when the row is rejected, and that -1 is then set as
		// the user's id as well.
		long insertId = database.insert(UserTable.TABLE_USER, null, userToValues(u));
		u.setId(insertId);
		return insertId;
	}
	
	/**
	 * Matches by _id and returns the number of rows changed.
	 */
	public int updateUser(User u) {
		// An id that matches no row changes nothing and returns 0.
		return database.update(UserTable.TABLE_USER, userToValues(u), UserTable.COLUMN_ID + " = ?", new String[] { Long.toString(u.getId()) });
	}
	
	/**
	 * Returns the stored user, or null when there is none.
	 */
	public User findUser() {
		User user = null;
		// With no selection this returns every row, and only the first one the cursor yields is
		// used.
		Cursor cursor = database.query(UserTable.TABLE_USER, allColumns, null, null, null, null, null);
		if(cursor.moveToFirst()){
			user = new User();
			user.setId(cursor.getLong(0));
			user.setSolved(cursor.getLong(1));
			user.setLv(cursor.getLong(2));
			user.setSkipCount(cursor.getLong(3));
			user.setDeleteCount(cursor.getLong(4));
			user.setSound(cursor.getLong(5));
			user.setStarCount(cursor.getLong(6));
			user.setKeyHash(cursor.getLong(7));
			user.setFbAward(cursor.getLong(8));
			user.setPaidUser(cursor.getLong(9));
		}
		// The cursor is closed on both paths, with a row and without one.
		cursor.close();
		return user;
	}
	
	/**
	 * _id is not put here, so an insert gets a fresh autoincrement id and an update never rewrites
	 * the key.
	 */
	private ContentValues userToValues(User u) {
		ContentValues values = new ContentValues();
		values.put(UserTable.COLUMN_SOLVED, u.getSolved());
		values.put(UserTable.COLUMN_LV, u.getLv());
		values.put(UserTable.COLUMN_SKIP_COUNT, u.getSkipCount());
		values.put(UserTable.COLUMN_DELETE_COUNT, u.getDeleteCount());
		values.put(UserTable.COLUMN_SOUND, u.getSound());
		values.put(UserTable.COLUMN_STAR_COUNT, u.getStarCount());
		values.put(UserTable.COLUMN_KEY_HASH, u.getKeyHash());
		values.put(UserTable.COLUMN_FB_AWARD, u.getFbAward());
		values.put(UserTable.COLUMN_PAID_USER, u.getPaidUser());
		return values;
	}
}
