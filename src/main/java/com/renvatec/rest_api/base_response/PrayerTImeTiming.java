/*
 * Wraps a single PrayerTimeItems object under timings, with a getter only.
 */
package com.renvatec.rest_api.base_response;

public class PrayerTImeTiming {
    private PrayerTimeItems timings;

    public PrayerTimeItems getTimings() {
        return timings;
    }
}
