/*
 * Stand-in for the Fyber (SponsorPay) SDK's error answer of the currency server.
 */
package com.sponsorpay.publisher.currency;

public class SPCurrencyServerErrorResponse {

    private final String errorType;

    public SPCurrencyServerErrorResponse(String errorType) {
        this.errorType = errorType;
    }

    public String getErrorType() {
        return errorType;
    }
}
