/*
 * Runs on the UI thread through FindAccountActivity.hideProgress. It dismisses the dialog only
 * while the activity is resumed and the dialog is showing, so a call after onPause does nothing.
 */
package com.belmetor.plusfollow;

class DismissProgressRunnable implements Runnable {

    final FindAccountActivity activity;

    DismissProgressRunnable(FindAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.resumed && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }
}
