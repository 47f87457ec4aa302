/*
 * Typed get and put over the default shared preferences, the same file that SessionManager and
 * StringPreference use, so keys share one namespace. A missing key reads as "", false or 0. Each
 * put uses apply(), which makes the value readable at once and writes it to disk in the
 * background.
 */
package com.renvatec.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Small typed store over the default shared preferences.
 */
public class TinyDB {
    /**
     * The disclosure flag is kept under this key.
     */
    private static final String KEY_DISCLOSURE = "is_disclosure";

    private final SharedPreferences preferences;

    public TinyDB(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    /** Whether the user has accepted the prominent disclosure. */
    public boolean isDisclosure() {
        // This reads false until setDisclosure(true) has been called.
        return getBoolean(KEY_DISCLOSURE);
    }

    public void setDisclosure(boolean accepted) {
        putBoolean(KEY_DISCLOSURE, accepted);
    }
}
