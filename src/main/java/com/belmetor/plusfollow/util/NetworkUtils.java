package com.belmetor.plusfollow.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network related helpers: checks network availability and shows the 'no
 * internet connection' dialog.
 */
public class NetworkUtils {

	/**
	 * Shows the 'no internet connection' dialog on the UI thread if status is
	 * true.
	 */
	public static void showNoInternetDialog(Activity activity, boolean status) {
		// When status is false, nothing is shown. runOnUiThread runs at once on the UI thread and
		// posts otherwise.
		if (status) {
			activity.runOnUiThread(new NoInternetDialogRunnable(activity));
		}
	}

	/**
	 * Checks if the network is available.
	 * 
	 * @param context
	 *            The context used to get the connectivity service.
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

		boolean isAvailable = false;

		// The info is null when there is no default network. A connecting state counts as
		// available, so a request may still fail right after.
		if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
			DebugLog.verbose("Utils", "status - ONLINE");
			isAvailable = true;
		} else {
			DebugLog.verbose("Utils", "status - OFFLINE");
		}

		return isAvailable;
	}
}
