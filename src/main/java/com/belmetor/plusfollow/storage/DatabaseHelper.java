/*
 * Creates the SQLite file "DB" with an Orders table (username, coins, followers and an is_redeemed
 * flag defaulting to 0) and a Users table that keeps profile counts as text. SQLiteOpenHelper
 * calls onCreate once, when the file does not exist yet.
 */
package com.belmetor.plusfollow.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.belmetor.plusfollow.util.DebugLog;

public class DatabaseHelper extends SQLiteOpenHelper {
	static final String DB_FILENAME = "DB";
	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade on existing files instead of onCreate.
	 */
	static final int DB_VERSION = 1;

	private String ordersTableSql = "CREATE TABLE Orders (order_id"
			+ " INTEGER PRIMARY KEY, username TEXT, "
			+ "is_redeemed INTEGER DEFAULT 0, "
			+ "coins INTEGER, followers"
			+ " INTEGER)";

	private String usersTableSql = "CREATE TABLE Users (user_id"
			+ " INTEGER PRIMARY KEY, username TEXT, "
			+ "userpic TEXT, "
			+ "posts TEXT, "
			+ "followers TEXT, "
			+ "following TEXT)";

	public DatabaseHelper(Context context) {
		super(context, DB_FILENAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		/* Creates Orders table */
		DebugLog.debug("SQL", "sqlOrdersTable: " + ordersTableSql);
		db.execSQL(ordersTableSql);

		/* Creates Users table */
		DebugLog.debug("SQL", "sqlUsersTable: " + usersTableSql);
		db.execSQL(usersTableSql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
