/*
 * Stand-in for the Supersonic SDK's publisher, an ad service: no offer wall is shown and nothing
 * is earned unless a test's own call credits coins. Credited coins are handed on once, through
 * onOWAdCredited, when its credits are asked for, or when the offer wall is shown with
 * useClientSideCallbacks "true" (else the SDK leaves crediting to the app's server).
 */
package com.supersonicads.sdk;

import android.app.Activity;

import com.supersonicads.sdk.listeners.OnOfferWallListener;

import java.util.Map;

public class SSAPublisher {

    private int availableCredits = 0;
    private int totalCredits = 0;

    SSAPublisher() {
    }

    /** What the offer wall's server would record once an offer is completed; only tests call it. */
    public void creditCoins(int coins) {
        availableCredits += coins;
        totalCredits += coins;
    }

    public void getOfferWallCredits(String applicationKey, String userId, OnOfferWallListener listener) {
        handOnCredits(listener);
    }

    /**
     * Reports show and close at once without opening a screen, unlike the SDK, which opens the
     * offer wall.
     */
    public void showOfferWall(String applicationKey, String userId, Map<String, String> extraParameters,
                              OnOfferWallListener listener) {
        listener.onOWShowSuccess();
        if ("true".equals(extraParameters.get("useClientSideCallbacks"))) {
            handOnCredits(listener);
        }
        listener.onOWAdClosed();
    }

    private void handOnCredits(OnOfferWallListener listener) {
        if (availableCredits > 0) {
            int credits = availableCredits;
            availableCredits = 0;
            listener.onOWAdCredited(credits, totalCredits, true);
        }
    }

    public void onPause(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void release(Activity activity) {
    }
}
