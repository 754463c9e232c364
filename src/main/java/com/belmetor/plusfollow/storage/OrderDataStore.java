/*
 * Reads and writes the order and user rows of the SQLite database through one shared
 * DatabaseHelper. Orders are inserted from Order objects, read back as a list sorted by price and
 * deleted by ID; users are looked up or replaced by username. Each method gets the database from
 * the helper on every call, so a change is visible to the next read.
 */
package com.belmetor.plusfollow.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.belmetor.plusfollow.data.Order;
import com.belmetor.plusfollow.data.User;
import com.belmetor.plusfollow.util.DebugLog;

import java.util.ArrayList;

public class OrderDataStore {
	private DatabaseHelper helper;
	private static OrderDataStore instance = null;
	private Context context;

	private OrderDataStore(Context context) {
		this.context = context;
		this.helper = new DatabaseHelper(this.context);
	}

	/**
	 * The first caller's context is kept; later calls return the same store whatever context they
	 * pass.
	 */
	public static OrderDataStore getInstance(Context context) {
		if (instance == null) {
			instance = new OrderDataStore(context);
		}

		return instance;
	}

	/**
	 * Returns the new row id, or -1 if the insert fails; order_id is assigned by SQLite and
	 * is_redeemed takes its default 0.
	 */
	public long addOrder(Order order) {
		SQLiteDatabase database = this.helper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("username", order.getUsername());
		values.put("coins", order.getDiamonds());
		values.put("followers", order.getFollowers());

		return database.insert("Orders", null, values);
	}

	/**
	 * Returns null when no Users row has this username; only the first matching row is read.
	 */
	public User getUser(String username) {
		SQLiteDatabase database = helper.getReadableDatabase();
		Cursor cursor = database.query("Users", null,
				"username = ?", new String[] { username }, null, null, null);

		User user = null;

		if (cursor.moveToFirst()) {
			user = new User();

			user.setUsername(cursor.getString(cursor
					.getColumnIndex("username")));
			user.setUserpicUrl(cursor.getString(cursor
					.getColumnIndex("userpic")));
			user.setPosts(cursor.getString(cursor
					.getColumnIndex("posts")));
			user.setFollowers(cursor.getString(cursor
					.getColumnIndex("followers")));
			user.setFollowing(cursor.getString(cursor
					.getColumnIndex("following")));
		}
		cursor.close();

		return user;
	}

	/**
	 * Sorted by coins ascending, so the cheapest order comes first; an empty table gives an empty
	 * list, never null.
	 */
	public ArrayList<Order> getOrders() {
		SQLiteDatabase database = helper.getReadableDatabase();
		Cursor cursor = database.query("Orders", null, null,
				null, null, null, "coins ASC");

		ArrayList<Order> orders = new ArrayList<Order>();

		if (cursor.moveToFirst()) {
			do {
				Order order = new Order();

				order.setOrderID(cursor.getInt(cursor
						.getColumnIndex("order_id")));
				order.setUsername(cursor.getString(cursor
						.getColumnIndex("username")));
				order.setRedeemed(cursor.getInt(cursor
						.getColumnIndex("is_redeemed")));
				order.setDiamonds(cursor.getInt(cursor
						.getColumnIndex("coins")));
				order.setFollowers(cursor.getInt(cursor
						.getColumnIndex("followers")));

				orders.add(order);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return orders;
	}

	/**
	 * Deletes the row with this ID; an unknown ID deletes nothing and only logs a count of 0.
	 */
	public void deleteOrder(int orderID) {
		SQLiteDatabase database = helper.getReadableDatabase();
		int deletedRecords = database.delete("Orders",
				"order_id = ?", new String[] { orderID + "" });

		DebugLog.debug("DB", "orderID: " + orderID + " | " + deletedRecords);
	}

	/**
	 * Deleting first keeps one row per username, so saving the same user again replaces the
	 * earlier profile instead of adding a duplicate.
	 */
	public void saveUser(User user) {
		SQLiteDatabase database = helper.getWritableDatabase();

		database.delete("Users", "username = ?",
				new String[] { user.getUsername() });

		ContentValues values = new ContentValues();
		values.put("username", user.getUsername());
		values.put("userpic", user.getUserpicUrl());
		values.put("posts", user.getPosts());
		values.put("followers", user.getFollowers());
		values.put("following", user.getFollowing());

		database.insert("Users", null, values);
	}
}
