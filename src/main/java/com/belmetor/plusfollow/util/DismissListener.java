/*
 * Dismisses the no-internet dialog when its single button is pressed.
 */
package com.belmetor.plusfollow.util;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {

	final NoInternetDialogRunnable owner;

	DismissListener(NoInternetDialogRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
