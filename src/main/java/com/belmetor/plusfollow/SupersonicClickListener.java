/*
 * Opens the Supersonic offer wall, or shows the no-internet dialog when there is no network.
 */
package com.belmetor.plusfollow;

import android.view.View;

import com.belmetor.plusfollow.config.AppConfig;
import com.belmetor.plusfollow.util.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

class SupersonicClickListener implements View.OnClickListener {

    final DashboardActivity activity;

    SupersonicClickListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        if (!NetworkUtils.isNetworkAvailable(activity)) {
            NetworkUtils.showNoInternetDialog(activity, activity.resumed);
        } else {
            // The wall is opened with the same apiId and device UUID that
            // DashboardActivity.loadOfferWallCredits uses. offerWallListener receives the events,
            // and its onOWAdCredited adds credits to the balance.
            Map<String, String> params = new HashMap<String, String>();
            params.put("useClientSideCallbacks", "true");

            activity.offerWall.showOfferWall(
                    AppConfig.apiId,
                    activity.getDeviceUuid(activity),
                    params,
                    activity.offerWallListener
            );
        }
    }
}
