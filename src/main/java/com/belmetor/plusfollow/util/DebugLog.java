/*
 * Logs debug and verbose messages only while enabled is true.
 */
package com.belmetor.plusfollow.util;

import android.util.Log;

import com.belmetor.plusfollow.config.AppConfig;

public class DebugLog {
	/**
	 * Copied from AppConfig.debugEnabled at class load; later changes there are not picked up.
	 */
	public static boolean enabled = AppConfig.debugEnabled;

	public static void debug(String tag, String message) {
		if (enabled) {
			Log.d(tag, message);
		}
	}
	
	public static void verbose(String tag, String message) {
		if (enabled) {
			Log.v(tag, message);
		}
	}
}
