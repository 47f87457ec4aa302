package com.renvatec.rest_api.base_response;

/**
 * A Malaysian prayer-time zone from api/zones.json: its code, its place and its distance from the
 * device in kilometres.
 */
public class PrayerZonItems {
    private String zone;
    private String lokasi;
    private String lat;
    private String lng;
    private float distance;

    public String getZone() {
        return zone;
    }

    public String getLokasi() {
        return lokasi;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }
}
