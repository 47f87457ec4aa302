/*
 * Shared constants. CONNECTION_TIMEOUT_60S is the connect timeout in seconds for the Retrofit
 * client built in AppModule. googleGeoCode is concatenated once, when the class is first loaded,
 * so CommonUtils.googleMapsApiKey() runs at that moment and later key changes are not picked up.
 */
package com.renvatec;

import com.renvatec.utils.CommonUtils;

/**
 * The type Constant.
 */
public class Constant {
    public static final int CONNECTION_TIMEOUT_60S =  60; //(Second use for RETROFIT)
    public static final String LOCALE_ENGLISH = "en";

    public static String googleMapsDomain = "https://maps.googleapis.com/maps/api/";
    public static String googleMapsPhoto = googleMapsDomain + "place/photo?maxwidth=600&photoreference=";
    public static String googleGeoCode = googleMapsDomain + "geocode/json?key=" + CommonUtils.googleMapsApiKey();
    public static String TAG_KEY = "tag_key";
    public static String YOUTUBE_API_KEY = "YOUR_YOUTUBE_API_KEY";
    public static final String MAKEPOPUPONCE = "once";
}
