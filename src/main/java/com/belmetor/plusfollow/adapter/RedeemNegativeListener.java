/*
 * Dialog click listener that dismisses whichever dialog called it, whatever button index arrives
 * in which, and changes no other state.
 */
package com.belmetor.plusfollow.adapter;

import android.content.DialogInterface;

/**
 * On the negative button, only closes the redeem dialog.
 */
class RedeemNegativeListener implements DialogInterface.OnClickListener {
	final RedeemDialogRunnable owner;

	RedeemNegativeListener(RedeemDialogRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
