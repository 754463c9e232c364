/*
 * Handles the "create order" button. When serverSettingsId is 0 it shows a processing dialog whose
 * button leads back to account search. Otherwise it stores an order built from the current seek
 * bar and returns to the dashboard.
 */
package com.belmetor.plusfollow;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.belmetor.plusfollow.storage.OrderDataStore;
import com.belmetor.plusfollow.data.Order;

class CreateOrderClickListener implements View.OnClickListener {

    final AddOrderActivity activity;

    CreateOrderClickListener(AddOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // This branch stores no order; ProcessingDialogListener closes this screen once the dialog
        // is confirmed.
        if (activity.serverSettingsId == 0) {
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.p4_order_is_processing)
                    .setMessage(R.string.p4_delvery_message_textt)
                    .setPositiveButton(
                            R.string.alert_redeem_button, new ProcessingDialogListener(this))
                    .create().show();
        } else {
            final OrderDataStore dataStore = OrderDataStore.getInstance(activity);

            Order order = new Order();
            order.setUsername(activity.user.getUsername());
            // Uses the same formula as the on-screen labels; for example, 10000 followers costs
            // 20000 diamonds.
            order.setDiamonds(activity.getSelectedValue(activity.seekBar) * activity.diamondsPerFollower);
            order.setFollowers(activity.getSelectedValue(activity.seekBar));

            dataStore.addOrder(order);

            Intent intent = new Intent(activity, DashboardActivity.class);
            intent.putExtra("user", activity.user);
            // If a DashboardActivity is already on the back stack, the screens above it are
            // cleared, so the dashboard shows the new order in its onResume.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            activity.startActivity(intent);
            activity.finish();
        }
    }
}
