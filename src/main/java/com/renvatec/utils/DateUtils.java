package com.renvatec.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Dates as the screens show them.
 */
public class DateUtils {

    /** "2026-03-20" becomes "20 March 2026"; text in another form is returned as it is. */
    public static String dateOut(String date) {
        try {
            return new SimpleDateFormat("d MMMM yyyy", Locale.ENGLISH)
                    .format(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(date));
        } catch (ParseException | NullPointerException e) {
            return date;
        }
    }
}
