/*
 * Stand-in for the Fyber (SponsorPay) SDK's currency server listener.
 */
package com.sponsorpay.publisher.currency;

public interface SPCurrencyServerListener {

    void onSPCurrencyDeltaReceived(SPCurrencyServerSuccesfulResponse response);

    void onSPCurrencyServerError(SPCurrencyServerErrorResponse response);
}
