/*
 * Opens the order screen from the dashboard, passing the dashboard's current user as the "user"
 * extra that AddOrderActivity reads in onCreate.
 */
package com.belmetor.plusfollow;

import android.content.Intent;
import android.view.View;

class AddOrderClickListener implements View.OnClickListener {

    final DashboardActivity activity;

    AddOrderClickListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent addOrderIntent = new Intent(activity, AddOrderActivity.class);
        addOrderIntent.putExtra("user", activity.user);
        activity.startActivity(addOrderIntent);
    }
}
