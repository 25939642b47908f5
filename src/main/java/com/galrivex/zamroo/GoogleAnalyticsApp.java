package com.galrivex.zamroo;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

/**
 * The application class (android:name in the manifest). It holds the one analytics Tracker that
 * the screens report their names to.
 */
public class GoogleAnalyticsApp extends Application {

    /**
     * Placeholder property id; the real one belongs to the app's analytics account.
     */
    private static final String TRACKING_ID = "UA-00000000-0";

    private Tracker mTracker;

    /**
     * Creates the Tracker on first use and returns the same one afterwards.
     */
    synchronized public Tracker getDefaultTracker() {
        // Synchronized on this instance, so screens asking at the same moment still share one
        // Tracker rather than each creating their own.
        if (mTracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            mTracker = analytics.newTracker(TRACKING_ID);
        }
        return mTracker;
    }
}
