// Stand-in for Google Analytics' tracker: the hits it is sent are kept in memory instead of being dispatched.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Tracker {
    private static final List<Map<String, String>> SENT = Collections.synchronizedList(new ArrayList<>());
    private final String trackingId;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void send(Map<String, String> hit) {
        Log.d("Analytics", trackingId + " " + hit);
        SENT.add(hit);
    }

    /** The hits sent so far, oldest first. */
    public static List<Map<String, String>> sentHits() {
        return new ArrayList<>(SENT);
    }
}
