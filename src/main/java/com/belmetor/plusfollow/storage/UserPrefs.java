/*
 * Stores the balance, username and server settings id in the private "user_data" preferences file;
 * each setter writes through commit, so the value is on disk when it returns. Missing values read
 * back as 0 for the ints and null for the username.
 */
package com.belmetor.plusfollow.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.belmetor.plusfollow.R;

public class UserPrefs {
	public static void saveBalance(Context context, int balance) {
		SharedPreferences sharedPreferences = context
				.getSharedPreferences("user_data", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();

		editor.putInt("balance", balance);

		editor.commit();
	}

	public static void saveUsername(Context context, String username) {
		SharedPreferences sharedPreferences = context
				.getSharedPreferences("user_data", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();

		editor.putString("username", username);

		editor.commit();
	}

	/**
	 * Removes the username key from the preferences file named by the saved_filename string
	 * resource.
	 */
	public static void clearUsername(Context context) {
		SharedPreferences sharedPreferences = context
				.getSharedPreferences(
						context.getString(R.string.saved_filename),
						Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();

		editor.remove("username");

		editor.commit();
	}

	public static String getUsername(Context context) {
		SharedPreferences sharedPreferences = context
				.getSharedPreferences("user_data", Context.MODE_PRIVATE);

		return sharedPreferences.getString("username", null);
	}

	public static void saveServerSettingsId(Context context, int id) {
		SharedPreferences sharedPreferences = context
				.getSharedPreferences("user_data", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();

		editor.putInt("server_settings_id", id);

		editor.commit();
	}

	/**
	 * Returns 0 when no balance has been saved yet; OrderListAdapter and its click listener read
	 * it before each change.
	 */
	public static int getBalance(Context context) {
		SharedPreferences sharedPreferences = context
				.getSharedPreferences("user_data", Context.MODE_PRIVATE);

		return sharedPreferences.getInt("balance", 0);
	}

	public static int getServerSettingsId(Context context) {
		SharedPreferences sharedPreferences = context
				.getSharedPreferences("user_data", Context.MODE_PRIVATE);

		return sharedPreferences.getInt("server_settings_id", 0);
	}
}
