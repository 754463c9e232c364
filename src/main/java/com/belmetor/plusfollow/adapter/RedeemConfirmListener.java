/*
 * Handles the redeem dialog's positive button by calling the dashboard's fyberListener with a null
 * view, then dismissing the dialog.
 */
package com.belmetor.plusfollow.adapter;

import android.content.DialogInterface;

import com.belmetor.plusfollow.DashboardActivity;

class RedeemConfirmListener implements DialogInterface.OnClickListener {
	final RedeemDialogRunnable owner;

	RedeemConfirmListener(RedeemDialogRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		((DashboardActivity) owner.activity).fyberListener.onClick(null);
		dialog.dismiss();
	}

}
