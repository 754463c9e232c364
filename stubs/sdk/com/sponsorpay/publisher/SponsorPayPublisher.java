/*
 * Stand-in for the Fyber (SponsorPay) SDK's publisher, an ad service: no offer wall is shown and
 * nothing is earned unless a test's own call credits coins. Each coin request answers with the
 * coins credited since the last answer, so credited coins are handed on once.
 */
package com.sponsorpay.publisher;

import android.content.Context;
import android.content.Intent;

import com.sponsorpay.publisher.currency.SPCurrencyServerListener;
import com.sponsorpay.publisher.currency.SPCurrencyServerSuccesfulResponse;

public class SponsorPayPublisher {

    private static int creditedCoins = 0;
    private static int transactions = 0;

    /** What the currency server would record once an offer is completed; only tests call it. */
    public static void creditCoins(int coins) {
        creditedCoins += coins;
        transactions++;
    }

    /**
     * Answers at once and never reports an error, unlike the SDK, which asks the currency server
     * over the network.
     */
    public static void requestNewCoins(Context context, SPCurrencyServerListener listener) {
        int delta = creditedCoins;
        creditedCoins = 0;
        listener.onSPCurrencyDeltaReceived(
                new SPCurrencyServerSuccesfulResponse(delta, "transaction-" + transactions));
    }

    public static Intent getIntentForOfferWallActivity(Context context, boolean shouldStayOpen) {
        return new Intent("com.sponsorpay.publisher.OFFER_WALL");
    }
}
