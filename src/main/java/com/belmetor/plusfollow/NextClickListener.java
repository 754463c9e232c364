/*
 * Handles the Next button on account search. It checks the network, builds a User from the typed
 * username, and runs UserLookupRunnable on a new thread so the blocking request stays off the UI
 * thread; each click starts a new thread.
 */
package com.belmetor.plusfollow;

import android.view.View;

import com.belmetor.plusfollow.util.NetworkUtils;
import com.belmetor.plusfollow.data.User;

class NextClickListener implements View.OnClickListener {

    final FindAccountActivity activity;

    NextClickListener(FindAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            NetworkUtils.showNoInternetDialog(activity, activity.resumed);
        } else {
            User user = new User();
            user.setUsername(activity.usernameField.getText().toString());
            new Thread(new UserLookupRunnable(this, user)).start();
        }
    }
}
