/*
 * Creates one Analytics tracker the first time getTracker is called and returns that cached
 * tracker afterwards. getTracker returns null when AppConfig.token equals "", so every caller
 * checks for null before sending a screen view.
 */
package com.belmetor.plusfollow;

import com.belmetor.plusfollow.config.AppConfig;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class GFApplication extends android.app.Application {
    Tracker tracker;

    public Tracker getTracker() {

        if (AppConfig.token.equals(""))
            return null;

        if (tracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            tracker = analytics.newTracker(AppConfig.token);
        }

        return tracker;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

}
