package com.renvatec.utils;

/**
 * Shared values of the app.
 */
public class CommonUtils {

    /** The key sent with the Google Maps and Places web calls. */
    public static String googleMapsApiKey() {
        return "YOUR_MAPS_API_KEY";
    }
}
