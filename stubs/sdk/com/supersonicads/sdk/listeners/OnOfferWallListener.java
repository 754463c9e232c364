/*
 * Stand-in for the Supersonic SDK's offer wall listener.
 */
package com.supersonicads.sdk.listeners;

public interface OnOfferWallListener {

    void onOWShowSuccess();

    void onOWShowFail(String description);

    void onOWGeneric(String arg0, String arg1);

    boolean onOWAdCredited(int availableCredits, int totalCredits, boolean isTotalCreditsChanged);

    void onGetOWCreditsFailed(String description);

    void onOWAdClosed();
}
