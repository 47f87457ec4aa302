// Stand-in server for the prayer-time services: zone times (/index.php), zone list, monthly calendar (/v1/calendar), computed from the sun's position.
package stub.server;

import static stub.server.Data.*;

import com.google.gson.*;
import stub.server.StandInServer.*;

import java.nio.charset.*;
import java.time.*;
import java.time.format.*;
import java.util.*;

final class PrayerApi {

    /** Calculation settings: twilight angles (degrees below the horizon), Isha as minutes after sunset when ishaMinutes > 0. */
    record Method(double fajr, double isha, int ishaMinutes, double maghrib, double asrFactor, int[] tune, int highLat) {
    }

    /** Malaysian zones: Fajr 20 degrees, Isha 18 degrees, Asr at shadow factor 1, two minutes of precaution. */
    static final Method ZONE_METHOD = new Method(20, 18, 0, 0, 1, new int[] {2, 2, -2, 2, 2, 2, 0, 2, 0}, 3);
    static final ZoneOffset MALAYSIA = ZoneOffset.ofHours(8);

    static void register(Map<String, Handler> r) {
        r.put("/index.php", PrayerApi::zoneTimes);
        r.put("/zone/zones.json", PrayerApi::zones);
        r.put("/v1/calendar", PrayerApi::calendar);
    }

    // ---------------------------------------------------------------- the sun

    /**
     * Prayer times in local hours for one day: imsak, fajr, sunrise, dhuhr, asr, sunset, maghrib, isha.
     * Uses the low-precision solar position (declination and equation of time) for local noon.
     */
    static double[] times(LocalDate date, double lat, double lng, double tzHours, Method mt) {
        double d = date.toEpochDay() + 2440587.5 + 0.5 - lng / 360 - 2451545.0;
        double g = Math.toRadians(fix(357.529 + 0.98560028 * d, 360));
        double q = fix(280.459 + 0.98564736 * d, 360);
        double l = Math.toRadians(fix(q + 1.915 * Math.sin(g) + 0.020 * Math.sin(2 * g), 360));
        double e = Math.toRadians(23.439 - 0.00000036 * d);
        double ra = fix(Math.toDegrees(Math.atan2(Math.cos(e) * Math.sin(l), Math.cos(l))) / 15, 24);
        double decl = Math.asin(Math.sin(e) * Math.sin(l));
        double eqt = q / 15 - ra;
        eqt -= 24 * Math.round(eqt / 24);
        double noon = 12 + tzHours - lng / 15 - eqt;
        double phi = Math.toRadians(lat);

        double sunrise = noon - arc(0.833, decl, phi);
        double sunset = noon + arc(0.833, decl, phi);
        double night = 24 - (sunset - sunrise);
        double fajr = noon - arc(mt.fajr(), decl, phi);
        double isha = mt.ishaMinutes() > 0 ? sunset + mt.ishaMinutes() / 60.0 : noon + arc(mt.isha(), decl, phi);
        double maghrib = mt.maghrib() > 0 ? noon + arc(mt.maghrib(), decl, phi) : sunset;
        double asrAngle = -Math.toDegrees(Math.atan(1 / (mt.asrFactor() + Math.tan(Math.abs(phi - decl)))));
        double asr = noon + arc(asrAngle, decl, phi);

        // high latitudes: keep Fajr and Isha within a share of the night
        double fajrPart = portion(mt.highLat(), mt.fajr()) * night;
        if (Double.isNaN(fajr) || sunrise - fajr > fajrPart) {
            fajr = sunrise - fajrPart;
        }
        double ishaPart = portion(mt.highLat(), mt.isha()) * night;
        if (mt.ishaMinutes() == 0 && (Double.isNaN(isha) || isha - sunset > ishaPart)) {
            isha = sunset + ishaPart;
        }
        double[] t = {fajr - 10 / 60.0, fajr, sunrise, noon, asr, sunset, maghrib, isha};
        int[] tuneIndex = {0, 1, 2, 3, 4, 6, 5, 7};
        for (int k = 0; k < t.length; k++) {
            t[k] += mt.tune()[tuneIndex[k]] / 60.0;
        }
        return t;
    }

    private static double portion(int method, double angle) {
        return method == 1 ? 0.5 : method == 2 ? 1 / 7.0 : angle / 60;
    }

    /** Hours between noon and the moment the sun is {@code angle} degrees below the horizon. */
    private static double arc(double angle, double decl, double phi) {
        double c = (-Math.sin(Math.toRadians(angle)) - Math.sin(decl) * Math.sin(phi)) / (Math.cos(decl) * Math.cos(phi));
        return Math.toDegrees(Math.acos(c)) / 15;
    }

    private static double fix(double a, double b) {
        return a - b * Math.floor(a / b);
    }

    static String hhmm(double hours) {
        long minutes = Math.floorMod(Math.round(hours * 60), 1440);
        return String.format(Locale.ROOT, "%02d:%02d", minutes / 60, minutes % 60);
    }

    static Map<String, Object> timings(double[] t, boolean seconds) {
        String[] keys = {"imsak", "fajr", "syuruk", "dhuhr", "asr", "Sunset", "maghrib", "isha"};
        Map<String, Object> out = new LinkedHashMap<>();
        for (int k = 0; k < keys.length; k++) {
            out.put(keys[k], hhmm(t[k]) + (seconds ? ":00" : ""));
        }
        return out;
    }

    // ---------------------------------------------------------------- Malaysian zones

    static JsonObject zone(String code) {
        for (JsonObject z : Data.list(Data.cur().root, "PrayerZones")) {
            if (s(z, "zone").equalsIgnoreCase(code)) {
                return z;
            }
        }
        return null;
    }

    /** /index.php?r=esolatApi/TakwimSolat&period=today|week|month&zone=CODE */
    static Object zoneTimes(Req q) {
        String zoneCode = q.q("zone", "").trim().toUpperCase(Locale.ROOT);
        String period = q.q("period", "today").trim().toLowerCase(Locale.ROOT);
        JsonObject z = zone(zoneCode);
        List<Object> days = new ArrayList<>();
        if (!q.q("r", "").equalsIgnoreCase("esolatApi/TakwimSolat")) {
            return m("status", "ERROR!", "message", "Unknown request " + q.q("r", ""), "prayerTime", days);
        }
        if (z == null) {
            return m("status", "NO_RECORD!", "zone", zoneCode, "prayerTime", days);
        }
        LocalDate today = LocalDate.now(MALAYSIA);
        LocalDate from = period.equals("month") ? today.withDayOfMonth(1) : today;
        int count = switch (period) {
            case "week" -> 7;
            case "month" -> today.lengthOfMonth();
            default -> 1;
        };
        for (int k = 0; k < count; k++) {
            LocalDate day = from.plusDays(k);
            double[] t = times(day, num(s(z, "lat")), num(s(z, "lng")), 8, ZONE_METHOD);
            Map<String, Object> item = m("date", day.format(DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.ENGLISH)),
                    "day", day.getDayOfWeek().getDisplayName(java.time.format.TextStyle.FULL, Locale.ENGLISH));
            item.putAll(timings(t, true));
            item.put("sharingImgBg", "/image/prayer/" + zoneCode.toLowerCase(Locale.ROOT) + ".jpg");
            days.add(item);
        }
        return m("status", "OK!", "serverTime", LocalDate.now(MALAYSIA) + " " + LocalTime.now(MALAYSIA).withNano(0),
                "periodType", period, "lang", "ms_my", "zone", zoneCode, "prayerTime", days);
    }

    /** /zone/zones.json?state=NAME: the zones grouped by state (all states when none is named). */
    static Object zones(Req q) {
        String want = q.q("state", "").trim();
        Map<String, List<Object>> byState = new LinkedHashMap<>();
        List<Object> flat = new ArrayList<>();
        for (JsonObject z : Data.list(Data.cur().root, "PrayerZones")) {
            if (!want.isEmpty() && !s(z, "state").equalsIgnoreCase(want)) {
                continue;
            }
            Map<String, Object> item = m("zone", s(z, "zone"), "lokasi", s(z, "lokasi"), "lat", s(z, "lat"), "lng", s(z, "lng"));
            byState.computeIfAbsent(s(z, "state"), k -> new ArrayList<>()).add(item);
            flat.add(item);
        }
        List<Object> states = new ArrayList<>();
        byState.forEach((state, items) -> states.add(m("state", state, "results", items)));
        return m("status", flat.isEmpty() ? "false" : "true", "states", states, "results", flat);
    }

    // ---------------------------------------------------------------- monthly calendar

    static Method method(Req q) {
        int[] tune = new int[9];
        String[] tv = q.q("tune", "").split(",");
        for (int k = 0; k < tv.length && k < 9; k++) {
            tune[k] = Data.toInt(tv[k], 0);
        }
        double asr = q.qi("school", 0) == 1 ? 2 : 1;
        int highLat = q.qi("latitudeAdjustmentMethod", 3);
        int id = q.qi("method", 3);
        if (id == 99) {
            String[] ms = (q.q("methodSettings", "18,null,17") + ",,").split(",", -1);
            double fajr = num(ms[0]);
            double maghrib = num(ms[1]);
            String isha = ms[2].trim();
            int ishaMin = isha.endsWith("min") ? Data.toInt(isha.replace("min", ""), 0) : 0;
            return new Method(Double.isNaN(fajr) ? 18 : fajr, ishaMin > 0 || Double.isNaN(num(isha)) ? 17 : num(isha), ishaMin,
                    Double.isNaN(maghrib) ? 0 : maghrib, asr, tune, highLat);
        }
        return switch (id) {
            case 1 -> new Method(18, 18, 0, 0, asr, tune, highLat);
            case 2 -> new Method(15, 15, 0, 0, asr, tune, highLat);
            case 4 -> new Method(18.5, 0, 90, 0, asr, tune, highLat);
            case 5 -> new Method(19.5, 17.5, 0, 0, asr, tune, highLat);
            case 11 -> new Method(20, 18, 0, 0, asr, tune, highLat);
            // Method ids not listed here, such as 7, 12 or 15, get their own angles from the
            // public calendar service, but in this stub they all fall back to the 18 and 17 degree
            // settings of method 3.
            default -> new Method(18, 17, 0, 0, asr, tune, highLat);
        };
    }

    /** The zone of a place: the timezonestring parameter, else that of the country of the nearest known town. */
    static ZoneId zoneAt(Req q, double lat, double lng) {
        try {
            if (q.q("timezonestring") != null) {
                return ZoneId.of(q.q("timezonestring").trim());
            }
        } catch (DateTimeException bad) {
            // fall through to the location
        }
        Data d = Data.cur();
        JsonObject town = GoogleApi.nearestLocality(d, lat, lng, 2000);
        JsonObject country = town == null ? null : d.country(s(town, "Country"));
        if (country != null && !s(country, "ZoneId").isEmpty()) {
            return ZoneId.of(s(country, "ZoneId"));
        }
        return ZoneOffset.ofHours((int) Math.round(lng / 15));
    }

    /** /v1/calendar?latitude=&longitude=&method=&month=&year=: one entry per day of the month. */
    static Object calendar(Req q) {
        double lat = num(q.q("latitude"));
        double lng = num(q.q("longitude"));
        LocalDate now = LocalDate.now();
        int month = q.qi("month", now.getMonthValue());
        int year = q.qi("year", now.getYear());
        if (Double.isNaN(lat) || Double.isNaN(lng) || Math.abs(lat) > 90 || Math.abs(lng) > 180 || month < 1 || month > 12) {
            String body = "{\"code\":400,\"status\":\"BAD_REQUEST\",\"data\":\"Please specify a valid latitude, longitude and month.\"}";
            return new Raw(400, StandInServer.JSON, body.getBytes(StandardCharsets.UTF_8));
        }
        Method mt = method(q);
        ZoneId zone = zoneAt(q, lat, lng);
        List<Object> data = new ArrayList<>();
        for (LocalDate day = LocalDate.of(year, month, 1); day.getMonthValue() == month; day = day.plusDays(1)) {
            double tz = zone.getRules().getOffset(day.atTime(12, 0)).getTotalSeconds() / 3600.0;
            // The calendar reuses the zone replies' lower-case keys, with syuruk for sunrise, and
            // plain HH:mm values, whereas the public calendar service names its timings Fajr,
            // Sunrise and so on and follows each time with its bracketed UTC offset.
            data.add(m("timings", timings(times(day, lat, lng, tz, mt), false),
                    "date", m("readable", day.format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH)),
                            "gregorian", m("date", day.format(DateTimeFormatter.ofPattern("dd-MM-yyyy")))),
                    "meta", m("latitude", lat, "longitude", lng, "timezone", zone.getId(), "method", m("id", q.qi("method", 3)))));
        }
        return m("code", 200, "status", "OK", "data", data);
    }
}
