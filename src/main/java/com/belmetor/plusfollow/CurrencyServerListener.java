/*
 * Receives the result of DashboardActivity.requestCoins. A successful delta is added to the
 * balance kept in UserPrefs, and the dashboard label and order list are updated. Errors are only
 * logged, leaving the balance unchanged.
 */
package com.belmetor.plusfollow;

import com.belmetor.plusfollow.storage.UserPrefs;
import com.belmetor.plusfollow.util.DebugLog;
import com.sponsorpay.publisher.currency.SPCurrencyServerErrorResponse;
import com.sponsorpay.publisher.currency.SPCurrencyServerListener;
import com.sponsorpay.publisher.currency.SPCurrencyServerSuccesfulResponse;

class CurrencyServerListener implements SPCurrencyServerListener {

    final DashboardActivity activity;

    CurrencyServerListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSPCurrencyDeltaReceived(SPCurrencyServerSuccesfulResponse response) {
        DebugLog.debug("SPCurrencyServerListener", "Response From Currency Server. Delta of Coins: "
                        + response.getDeltaOfCoins() + ", Latest Transaction Id: "
                        + response.getLatestTransactionId()
        );

        // The delta is cast to int before it is added; for example, a stored 50 plus a delta of 30
        // saves and shows 80.
        int balance = UserPrefs.getBalance(activity) + (int) response.getDeltaOfCoins();
        UserPrefs.saveBalance(activity, balance);
        activity.balanceText.setText("" + balance);
        // Lets the order list and empty text redraw after the balance change.
        activity.refreshOrders();
    }

    @Override
    public void onSPCurrencyServerError(SPCurrencyServerErrorResponse response) {
        DebugLog.debug(
                "SPCurrencyServerListener",
                "Request or Response Error: " + response.getErrorType()
        );
    }
}
