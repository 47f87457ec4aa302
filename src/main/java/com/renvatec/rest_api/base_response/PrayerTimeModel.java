/*
 * Groups prayer-time data under one status. It holds a list of PrayerTImeTiming entries, a list of
 * PrayerZonItems zones, one selected zone, a list of PrayerTimeItems and a list of State groups,
 * each pairing a state string with its own zones. No list field is initialised, so each getter
 * returns null until something sets it. The nested State and PrayerTime classes are non-static, so
 * each instance needs an enclosing PrayerTimeModel and is created as outer.new State().
 */
package com.renvatec.rest_api.base_response;

import java.util.ArrayList;

public class PrayerTimeModel {
    private String status;

    private ArrayList<PrayerTImeTiming> data;

    private ArrayList<PrayerZonItems> results;

    /**
     * Stored apart from results, and setSelectedZone does not check that the zone belongs to that
     * list.
     */
    private PrayerZonItems selectedZone;

    private ArrayList<PrayerTimeItems> prayerTime;

    private ArrayList<State> states;


    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ArrayList<PrayerTImeTiming> getData() {
        return data;
    }

    public void setData(ArrayList<PrayerTImeTiming> data) {
        this.data = data;
    }

    public ArrayList<PrayerZonItems> getResults() {
        return results;
    }

    public void setResults(ArrayList<PrayerZonItems> results) {
        this.results = results;
    }

    public PrayerZonItems getSelectedZone() {
        return selectedZone;
    }

    public void setSelectedZone(PrayerZonItems itemSelected) {
        this.selectedZone = itemSelected;
    }

    /**
     * Has no matching setter, unlike the other lists here.
     */
    public ArrayList<PrayerTimeItems> getPrayerTime() {
        return prayerTime;
    }

    public ArrayList<State> getStates() {
        return states;
    }

    public void setStates(ArrayList<State> states) {
        this.states = states;
    }

    /**
     * One state string with the zones listed under it. Both fields are public, so callers can read
     * and write them without the accessors.
     */
    public class State{
        public String state;
        public ArrayList<PrayerZonItems> results;

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public ArrayList<PrayerZonItems> getResults() {
            return results;
        }

        public void setResults(ArrayList<PrayerZonItems> results) {
            this.results = results;
        }
    }

    /**
     * One day's record of ten strings. Several accessors read fields with other names: getFajr
     * reads subuh, getDhuhr reads zohor, getAsr reads asar and getIsha reads isyak. The matching
     * setters write those same fields.
     */
    public class PrayerTime {
        private String date, asar, isyak, imsak, syuruk, zohor, hijri, subuh, day, maghrib;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getAsr() {
            return asar;
        }

        public void setAsr(String asar) {
            this.asar = asar;
        }

        public String getIsha() {
            return isyak;
        }

        public void setIsha(String isyak) {
            this.isyak = isyak;
        }

        public String getImsak() {
            return imsak;
        }

        public void setImsak(String imsak) {
            this.imsak = imsak;
        }

        public String getSyuruk() {
            return syuruk;
        }

        public void setSyuruk(String syuruk) {
            this.syuruk = syuruk;
        }

        public String getDhuhr() {
            return zohor;
        }

        public void setDhuhr(String zohor) {
            this.zohor = zohor;
        }

        public String getHijri() {
            return hijri;
        }

        public void setHijri(String hijri) {
            this.hijri = hijri;
        }

        public String getFajr() {
            return subuh;
        }

        public void setFajr(String subuh) {
            this.subuh = subuh;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getMaghrib() {
            return maghrib;
        }

        public void setMaghrib(String maghrib) {
            this.maghrib = maghrib;
        }


    }
}
