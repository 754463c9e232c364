/*
 * Stand-in for Google Analytics (an outside service): only the members the app calls.
 * Nothing goes over the network; Tracker logs the hits it is given.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

    public static GoogleAnalytics getInstance(Context context) {
        // Each call returns a new instance here, unlike Google Analytics, whose getInstance
        // returns one shared instance.
        return new GoogleAnalytics();
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }
}
