package com.renvatec.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.renvatec.rest_api.modules.ProfileModel;

import config.ApplicationConstants;

/**
 * The user's session: the chosen language, kept under "Language" in the default preferences where
 * the screens that send a language read it, and the profile the user saved.
 */
public class SessionManager {
    public static final String KEY_LANGUAGE = "Language";

    private final SharedPreferences prefs;
    private final TinyDB tinyDB;

    public SessionManager(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        tinyDB = new TinyDB(context);
    }

    public String getKeyLanguage() {
        return prefs.getString(KEY_LANGUAGE, "en");
    }

    public void saveLanguage(String language) {
        prefs.edit().putString(KEY_LANGUAGE, language).apply();
    }

    public ProfileModel getUserDetails() {
        return new ProfileModel(null, tinyDB.getString(ApplicationConstants.profileName),
                tinyDB.getString(ApplicationConstants.profileEmail), null, 0,
                tinyDB.getString(ApplicationConstants.profileNationality), 0, false, false, false,
                tinyDB.getBoolean(ApplicationConstants.isMerchant), null, null, false, false, false, false, false, false, null);
    }
}
