/*
 * Keeps one process-wide instance, which initialize creates with the application context so that
 * no screen is held through it; getInstance throws until that has happened. get builds a tracker
 * for a target on its first request and returns that same tracker after, and all three methods are
 * synchronized, so concurrent first calls still make only one.
 */
package com.renvatec.google;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's analytics trackers, one per target, made once the application has initialised them.
 */
public final class AnalyticsTrackers {

    public enum Target {
        APP
    }

    private static final String APP_TRACKING_ID = "UA-XXXXXXXX-1";
    private static AnalyticsTrackers instance;

    private final Context context;
    private final Map<Target, Tracker> trackers = new HashMap<>();

    private AnalyticsTrackers(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized void initialize(Context context) {
        // A second initialize is ignored, even when it is given another context.
        if (instance == null) {
            instance = new AnalyticsTrackers(context);
        }
    }

    public static synchronized AnalyticsTrackers getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Call initialize() before getInstance()");
        }
        return instance;
    }

    public synchronized Tracker get(Target target) {
        if (!trackers.containsKey(target)) {
            // Every target is given the same tracking id.
            trackers.put(target, GoogleAnalytics.getInstance(context).newTracker(APP_TRACKING_ID));
        }
        return trackers.get(target);
    }
}
