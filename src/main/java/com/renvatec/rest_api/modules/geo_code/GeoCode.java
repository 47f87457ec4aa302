/*
 * Mirrors the geocoding JSON as nested classes, from Result to Geometry to Location, which Gson
 * fills by field name. Only place_id needs @SerializedName, because its JSON key differs from the
 * Java field name. Any level is null when the answer lacks it, so a chain such as
 * getResults().get(0).getGeometry().getLocation() needs a check at each step.
 */
package com.renvatec.rest_api.modules.geo_code;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The geocoding answer of the Google web API: the places found for an address, best first.
 */
public class GeoCode {
    private List<Result> results;

    public List<Result> getResults() {
        return results;
    }

    public static class Result {
        private Geometry geometry;
        @SerializedName("place_id")
        private String placeId;

        public Geometry getGeometry() {
            return geometry;
        }

        public String getPlaceId() {
            return placeId;
        }
    }

    public static class Geometry {
        private Location location;

        public Location getLocation() {
            return location;
        }
    }

    public static class Location {
        private double lat;
        private double lng;

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }
}
