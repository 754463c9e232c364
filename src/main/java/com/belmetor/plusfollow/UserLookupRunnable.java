/*
 * Does the account lookup on a worker thread started by NextClickListener. It shows the progress
 * dialog, fetches ServerSettings from AppConfig.ordersApiEndpoint with a blocking Retrofit call,
 * and saves the returned id to UserPrefs. Only when the id is 1 does it store the username and the
 * user. It then opens AddOrderActivity in every case, and hides the progress dialog; a request
 * error hides the dialog and ends the run early.
 */
package com.belmetor.plusfollow;

import com.belmetor.plusfollow.config.AppConfig;
import com.belmetor.plusfollow.storage.OrderDataStore;
import com.belmetor.plusfollow.storage.UserPrefs;
import com.belmetor.plusfollow.util.DebugLog;
import com.belmetor.plusfollow.data.RESTRequest;
import com.belmetor.plusfollow.data.RESTRequest.ServerSettings;
import com.belmetor.plusfollow.data.User;

import retrofit.RestAdapter;
import retrofit.RetrofitError;

class UserLookupRunnable implements Runnable {

    final NextClickListener nextListener;
    final User user;

    UserLookupRunnable(NextClickListener nextListener, User user) {
        this.nextListener = nextListener;
        this.user = user;
    }

    @Override
    public void run() {

        // showProgress only posts to the UI thread, so the dialog may appear after the request
        // below has started.
        nextListener.activity.showProgress(nextListener.activity);

        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(AppConfig.ordersApiEndpoint)
                .build();

        RESTRequest request = restAdapter.create(RESTRequest.class);
        ServerSettings serverSettings;
        try {
            // Blocks this worker thread until the server answers or fails.
            serverSettings = request.getServerSettings();
        } catch (RetrofitError error) {
            // Network failure or error answer: the user stays on this screen and may try again
            DebugLog.debug("FindAccountActivity", "ServerSettings: " + error.getMessage());
            nextListener.activity.hideProgress();
            return;
        }

        DebugLog.debug("FindAccountActivity", "ServerSettings.ID: " + serverSettings.id);

        // Saved for every id; AddOrderActivity reads it back, and CreateOrderClickListener treats
        // 0 as "processing only".
        UserPrefs.saveServerSettingsId(nextListener.activity, serverSettings.id);

        if (serverSettings.id == 1) {
            // Only login user if serverSettings allow it
            UserPrefs.saveUsername(nextListener.activity, user.getUsername());
            OrderDataStore.getInstance(nextListener.activity).saveUser(user);
        }

        // The user is passed on even when nothing was saved. openAddOrder ignores the call if the
        // screen was paused during the request.
        nextListener.activity.openAddOrder(user);
        nextListener.activity.hideProgress();
    }
}
