/*
 * Receives Supersonic offer-wall events for DashboardActivity. Only onOWAdCredited changes state;
 * the other callbacks just log.
 */
package com.belmetor.plusfollow;

import com.belmetor.plusfollow.storage.UserPrefs;
import com.belmetor.plusfollow.util.DebugLog;
import com.supersonicads.sdk.listeners.OnOfferWallListener;

class OfferWallEventListener implements OnOfferWallListener {

    final DashboardActivity activity;

    OfferWallEventListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetOWCreditsFailed(String s) {
        DebugLog.debug("DashboardActivity", "onGetOWCreditsFailed");
    }

    @Override
    public void onOWAdClosed() {
        DebugLog.debug("DashboardActivity", "onOWAdClosed");
    }

    @Override
    public boolean onOWAdCredited(
            int availableCredits, int totalCredits, boolean isTotalCreditsChanged
    ) {
        DebugLog.debug("DashboardActivity", "onOWAdCredited");
        // Adds the newly available credits to the stored balance; for example, 100 plus 25 saves
        // and shows 125. totalCredits is not used.
        int balance = UserPrefs.getBalance(activity) + availableCredits;
        UserPrefs.saveBalance(activity, balance);
        activity.balanceText.setText("" + balance);
        activity.refreshOrders();

        // Returns true to acknowledge the credit to the Supersonic SDK.
        return true;
    }

    @Override
    public void onOWGeneric(String s, String s2) {

    }

    @Override
    public void onOWShowFail(String s) {
        DebugLog.debug("DashboardActivity", "onOWShowFail");
    }

    @Override
    public void onOWShowSuccess() {
        DebugLog.debug("DashboardActivity", "onOWShowSuccess");
    }
}
