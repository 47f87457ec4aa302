/*
 * Builds a Context that uses the language saved in SessionManager, which is "en" when none is
 * saved, and also makes it the process's default Locale.
 */
package com.renvatec.utils;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Applies the language saved by SessionManager to a Context.
 */
public class LocaleUtils {
    private final SessionManager session;

    public LocaleUtils(Context context) {
        session = new SessionManager(context);
    }

    public Context setLocale(Context context) {
        // The language is read on each call, so a saveLanguage takes effect on the next setLocale.
        Locale locale = new Locale(session.getKeyLanguage());
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        // The given context is left unchanged, so callers must use the returned one.
        return context.createConfigurationContext(configuration);
    }
}
