/*
 * Clears the stored username, opens account search and closes the order screen. Because no
 * username is saved, FindAccountActivity's login check fails and it shows the search form instead
 * of forwarding to the dashboard.
 */
package com.belmetor.plusfollow;

import android.content.Intent;
import android.view.View;

import com.belmetor.plusfollow.storage.UserPrefs;

class ChangeAccountClickListener implements View.OnClickListener {

    final AddOrderActivity activity;

    ChangeAccountClickListener(AddOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        UserPrefs.clearUsername(activity);
        Intent intent = new Intent(activity, FindAccountActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
