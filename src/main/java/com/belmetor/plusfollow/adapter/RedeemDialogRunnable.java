/*
 * Built by OrderListAdapter.showRedeemDialog and posted to the UI thread, it shows the redeem
 * alert; the negative button goes to RedeemNegativeListener and the positive one to
 * RedeemConfirmListener.
 */
package com.belmetor.plusfollow.adapter;

import android.app.Activity;
import android.app.AlertDialog;

import com.belmetor.plusfollow.R;

class RedeemDialogRunnable implements Runnable {
	final OrderListAdapter adapter;
	final Activity activity;

	RedeemDialogRunnable(OrderListAdapter adapter, Activity activity) {
		this.adapter = adapter;
		this.activity = activity;
	}

	@Override
	public void run() {
		new AlertDialog.Builder(activity)
				.setTitle(R.string.alert_redeem_title)
				.setMessage(R.string.alert_redeem_content)
				.setNegativeButton(R.string.alert_redeem_button_1,
						new RedeemNegativeListener(this))
				.setPositiveButton(R.string.alert_redeem_button_2,
						new RedeemConfirmListener(this))
				.create().show();
	}
}
