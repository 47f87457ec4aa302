package com.renvatec.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Flags kept in the default shared preferences, such as "ALLOWED" (camera permission denied for good).
 */
public class StringPreference {

    public static void saveToPref(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getFromPref(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
    }
}
