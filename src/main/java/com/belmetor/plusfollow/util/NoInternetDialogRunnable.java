/*
 * Run on the UI thread by NetworkUtils.showNoInternetDialog, it shows an alert with one button,
 * which DismissListener uses to close it.
 */
package com.belmetor.plusfollow.util;

import android.app.Activity;
import android.app.AlertDialog;

import com.belmetor.plusfollow.R;

final class NoInternetDialogRunnable implements Runnable {
	final Activity activity;

	NoInternetDialogRunnable(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		new AlertDialog.Builder(activity)
				.setTitle(R.string.alert_no_internet_connection_title)
				.setMessage(R.string.alert_no_internet_connection_content)
				.setPositiveButton(R.string.alert_no_internet_connection_button, new DismissListener(this))
				.create().show();
	}
}
