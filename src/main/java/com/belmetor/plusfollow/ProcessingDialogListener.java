/*
 * Button handler for the processing dialog shown when serverSettingsId is 0. It dismisses the
 * dialog, opens account search and closes the order screen without storing an order.
 */
package com.belmetor.plusfollow;

import android.content.DialogInterface;
import android.content.Intent;

class ProcessingDialogListener implements DialogInterface.OnClickListener {

    final CreateOrderClickListener parent;

    ProcessingDialogListener(CreateOrderClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();

        parent.activity.startActivity(new Intent(
                parent.activity, FindAccountActivity.class));
        parent.activity.finish();
    }
}
