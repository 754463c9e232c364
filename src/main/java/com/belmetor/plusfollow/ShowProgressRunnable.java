/*
 * Runs on the UI thread through FindAccountActivity.showProgress. It shows the dialog only while
 * the activity is resumed and the dialog is not already visible, so repeated lookups do not stack
 * dialogs.
 */
package com.belmetor.plusfollow;

class ShowProgressRunnable implements Runnable {

    final FindAccountActivity activity;

    ShowProgressRunnable(FindAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.resumed && !activity.progressDialog.isShowing()) {
            activity.progressDialog.show();
        }
    }
}
