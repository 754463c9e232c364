/*
 * Stand-in for the Fyber (SponsorPay) SDK, an ad service: only the members the app calls.
 * Starting it does nothing here.
 */
package com.sponsorpay;

import android.app.Activity;

public class SponsorPay {

    public static void start(String appId, String userId, String securityToken, Activity activity) {
    }
}
