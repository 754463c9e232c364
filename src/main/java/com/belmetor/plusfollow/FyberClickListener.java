/*
 * Opens the SponsorPay offer wall with request code 21946, which
 * DashboardActivity.onActivityResult matches in order to request coins afterwards. Without a
 * network it shows the no-internet dialog, passing the dashboard's resumed flag.
 */
package com.belmetor.plusfollow;

import android.content.Intent;
import android.view.View;

import com.belmetor.plusfollow.util.NetworkUtils;
import com.sponsorpay.publisher.SponsorPayPublisher;

class FyberClickListener implements View.OnClickListener {

    final DashboardActivity activity;

    FyberClickListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            NetworkUtils.showNoInternetDialog(activity, activity.resumed);
        } else {
            Intent offerWallIntent = SponsorPayPublisher.getIntentForOfferWallActivity(
                    activity.getApplicationContext(),
                    true
            );

            activity.startActivityForResult(offerWallIntent, 21946);
        }
    }
}
