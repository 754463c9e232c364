/*
 * Stand-in for the Supersonic SDK's factory, an ad service: one publisher for the process.
 */
package com.supersonicads.sdk;

import android.app.Activity;

public class SSAFactory {

    private static SSAPublisher publisher;

    public static SSAPublisher getPublisherInstance(Activity activity) {
        if (publisher == null) {
            publisher = new SSAPublisher();
        }
        return publisher;
    }
}
