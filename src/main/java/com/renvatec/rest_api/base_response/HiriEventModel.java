package com.renvatec.rest_api.base_response;

import java.util.ArrayList;

/**
 * The events of one Hijri year, as shipped in the asset api/hijri_events.json.
 */
public class HiriEventModel {
    private String year;
    private ArrayList<Event> events;

    public String getYear() {
        return year;
    }

    public ArrayList<Event> getEvents() {
        return events;
    }

    /**
     * One event: its Hijri date, its Gregorian date ("yyyy-MM-dd") and its description, which the
     * asset gives as a HijriEventItems key.
     */
    public static class Event {
        public String hijri_date;
        public String gregorian_date;
        public String des;
    }
}
