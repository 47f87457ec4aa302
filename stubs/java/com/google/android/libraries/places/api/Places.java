// Stand-in for the Places SDK's com.google.android.libraries.places.api.Places (served versions don't fit): keeps the key the picker searches with.
package com.google.android.libraries.places.api;

import android.content.Context;

public final class Places {
    private static String apiKey;

    private Places() {
    }

    public static synchronized void initialize(Context context, String key) {
        apiKey = key;
    }

    public static synchronized boolean isInitialized() {
        return apiKey != null;
    }

    /** The key given to initialize, for the stand-in picker. */
    public static synchronized String getApiKey() {
        return apiKey;
    }
}
