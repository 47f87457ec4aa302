/*
 * Holds one day's prayer time strings, a selected zone, a sharing background and next-prayer
 * details. Each time getter passes its raw field through getDate, which gives the "dd/MM/yyyy
 * HH:mm" shape. That is the shape toMili and getTime parse, so any getter's result can become
 * epoch milliseconds or a 12-hour label.
 */
package com.renvatec.rest_api.base_response;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class PrayerTimeItems {

    private String fajr;

    private String syuruk;

    private String dhuhr;

    private String asr;

    private String Sunset;

    private String maghrib;

    private String isha;

    private String imsak;

    private int nextPrayerName;
    private String nextPrayerTime;

    /**
     * Returns the stored fajr string with today's date in front. For example, a stored "05:48"
     * becomes today's dd/MM/yyyy date followed by " 05:48".
     */
    public String getFajr() {
        return getDate(fajr);
    }

    public void setFajr(String fajr) {
    }

    /**
     * Reads the syuruk field, which is the field setSunrise writes.
     */
    public String getSunrise() {
        return getDate(syuruk);
    }

    public String getDhuhr() {
        return getDate(dhuhr);
    }

    public void setDhuhr(String dhuhr) {
    }

    public String getAsr() {
        return getDate(asr);
    }

    public void setAsr(String asar) {

    }

    public String getSunset() {
        return getDate(Sunset);
    }

    public String getMaghrib() {
        return getDate(maghrib);
    }

    public void setMaghrib(String maghrib) {
    }

    public String getIsha() {
        return getDate(isha);
    }

    public void setIsha(String isyak) {
    }

    public String getImsak() {
        return getDate(imsak);
    }

    public void setImsak(String imsak) {
    }

    public void setSunrise(String syuruk) {
        this.syuruk = syuruk;
    }

    public void setSunset(String sunset) {
        Sunset = sunset;
    }

    private PrayerZonItems selectedZone;

    public PrayerZonItems getSelectedZone() {
        return selectedZone;
    }

    public void setSelectedZone(PrayerZonItems selectedZone) {
        this.selectedZone = selectedZone;
    }

    private String sharingImgBg;

    public String getSharingImgBg() {
        return sharingImgBg;
    }

    public void setSharingImgBg(String sharingImgBg) {
        this.sharingImgBg = sharingImgBg;
    }

    /**
     * Returned as stored, with no date prefix, unlike the time getters.
     */
    public int getNextPrayerName() {
        return nextPrayerName;
    }

    public void setNextPrayerName(int nextPrayerName) {
        this.nextPrayerName = nextPrayerName;
    }

    public String getNextPrayerTime() {
        return nextPrayerTime;
    }

    public void setNextPrayerTime(String nextPrayerTime) {
        this.nextPrayerTime = nextPrayerTime;
    }

    /**
     * Parses a "dd/MM/yyyy HH:mm" string in the default time zone into epoch milliseconds and
     * prints the input and the result to standard output. If parsing fails, it prints the stack
     * trace and returns 0, so callers cannot tell a failure from the epoch itself.
     */
    public static long toMili(String str) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        long timeInMilliseconds = 0;
        try {
            System.out.println("xx str = " + str);
            Date mDate = sdf.parse(str);
            timeInMilliseconds = mDate.getTime();
            System.out.println("xx timeInMilliseconds = " + timeInMilliseconds);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeInMilliseconds;
    }

    /**
     * Puts the current date in dd/MM/yyyy form and a space in front of the given text, without
     * checking the text. A null argument yields the date followed by " null", which toMili then
     * fails to parse and turns into 0.
     */
    public static String getDate(String time) {
        Date date = Calendar.getInstance(TimeZone.getDefault()).getTime();
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
        String formattedDate = formatter.format(date);
        return formattedDate + " " + time;
    }

    /**
     * Turns a "dd/MM/yyyy HH:mm" string into a 12-hour "hh:mm a" label. For example, a time of
     * 13:05 gives "01:05 PM" in an English locale. On a parse failure it returns an empty string.
     */
    public static String getTime(String date) {
        String formattedTime = "";
        try {
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm");
            Date mDate = format.parse(date);
            formattedTime = new SimpleDateFormat("hh:mm a").format(mDate);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formattedTime;
    }

    @Override
    public String toString() {
        return "PrayerTimeItems{" +
                "fajr='" + fajr + '\'' +
                ", syuruk='" + syuruk + '\'' +
                ", dhuhr='" + dhuhr + '\'' +
                ", asr='" + asr + '\'' +
                ", Sunset='" + Sunset + '\'' +
                ", maghrib='" + maghrib + '\'' +
                ", isha='" + isha + '\'' +
                ", imsak='" + imsak + '\'' +
                ", selectedZone=" + selectedZone +
                ", sharingImgBg='" + sharingImgBg + '\'' +
                '}';
    }
}
