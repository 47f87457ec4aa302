// Stand-in server for the Google web APIs the app calls: geocode, place details, nearby search, text search (photos and static maps are placeholder images).
package stub.server;

import static stub.server.Data.*;

import com.google.gson.*;
import stub.server.StandInServer.*;

import java.nio.charset.*;
import java.util.*;
import java.util.regex.*;

/**
 * Answers geocode, place details, nearby search and text search requests from places built anew on
 * each call out of the loaded data's mosques, premises, abattoirs and localities, so only those
 * places can ever be found. No key parameter is read, so a missing or wrong key never gives
 * REQUEST_DENIED as the Google APIs do. Searches are capped at 60 results and served 20 per page,
 * with the page token carrying the query state itself.
 */
final class GoogleApi {

    static final int PAGE = 20;
    static final int MAX_RESULTS = 60;
    static final double MAX_RADIUS_KM = 50;

    /** A place as the Google APIs see it, made from the data's mosques, premises, abattoirs and localities. */
    record Place(String id, String name, String address, double lat, double lng, List<String> types, int photos,
                 String phone) {
        boolean located() {
            return !Double.isNaN(lat) && !Double.isNaN(lng);
        }
    }

    static void register(Map<String, Handler> r) {
        r.put("/maps/api/geocode/json", GoogleApi::geocode);
        r.put("/maps/api/place/details/json", GoogleApi::details);
        r.put("/maps/api/place/nearbysearch/json", q -> search(q, false));
        r.put("/maps/api/place/textsearch/json", q -> search(q, true));
    }

    // ---------------------------------------------------------------- places

    static List<Place> places(Data d) {
        List<Place> out = new ArrayList<>();
        for (JsonObject o : Data.list(d.root, "Mosques")) {
            out.add(new Place(s(o, "place_id"), s(o, "name"), s(o, "vicinity"), num(s(o, "Latitude")), num(s(o, "Longitude")),
                    List.of("mosque", "place_of_worship", "point_of_interest", "establishment"), Data.i(o, "Photos", 0), ""));
        }
        addRecords(d, out, d.premises, List.of("restaurant", "food", "point_of_interest", "establishment"));
        addRecords(d, out, d.abattoirs, List.of("point_of_interest", "establishment"));
        for (JsonObject l : d.localities) {
            JsonObject c = d.country(s(l, "Country"));
            String where = s(l, "Name") + (s(l, "State").equals(s(l, "Name")) ? "" : ", " + s(l, "State"))
                    + (c == null || s(c, "Name").equals(s(l, "Name")) ? "" : ", " + s(c, "Name"));
            out.add(new Place(s(l, "PlaceID"), s(l, "Name"), where, num(s(l, "Latitude")), num(s(l, "Longitude")),
                    List.of("locality", "political"), 0, ""));
        }
        return out;
    }

    /** Premises and abattoirs; one without coordinates is placed at the locality its address names. */
    private static void addRecords(Data d, List<Place> out, List<JsonObject> records, List<String> types) {
        for (JsonObject o : records) {
            double lat = num(s(o, "Latitude"));
            double lng = num(s(o, "Longitude"));
            JsonObject loc = Double.isNaN(lat) || Double.isNaN(lng) ? localityIn(d, s(o, "Address")) : null;
            if (loc != null) {
                lat = num(s(loc, "Latitude"));
                lng = num(s(loc, "Longitude"));
            }
            String id = s(o, "PlaceID", "ChIJstandin" + s(o, "ID"));
            out.add(new Place(id, PlacesApi.name(o), s(o, "Address"), lat, lng, types, Data.i(o, "Photos", 0),
                    s(o, "ContactNo")));
        }
    }

    /** The locality named earliest in the text (addresses go from specific to general). */
    static JsonObject localityIn(Data d, String text) {
        JsonObject best = null;
        int bestAt = Integer.MAX_VALUE;
        for (JsonObject l : d.localities) {
            Matcher m = Pattern.compile("(?i)\\b" + Pattern.quote(s(l, "Name")) + "\\b").matcher(text);
            if (m.find() && (m.start() < bestAt || (m.start() == bestAt && s(l, "Name").length() > s(best, "Name").length()))) {
                best = l;
                bestAt = m.start();
            }
        }
        if (best == null) {
            Matcher pc = Pattern.compile("\\b(\\d{5,6})\\b").matcher(text);
            while (best == null && pc.find()) {
                for (JsonObject l : d.localities) {
                    if (s(l, "PostCode").equals(pc.group(1))) {
                        best = l;
                    }
                }
            }
        }
        return best;
    }

    static JsonObject nearestLocality(Data d, double lat, double lng, double maxKm) {
        JsonObject best = null;
        double bestKm = maxKm;
        for (JsonObject l : d.localities) {
            double k = km(lat, lng, num(s(l, "Latitude")), num(s(l, "Longitude")));
            if (k <= bestKm) {
                best = l;
                bestKm = k;
            }
        }
        return best;
    }

    static Map<String, Object> component(String longName, String shortName, String... types) {
        return m("long_name", longName, "short_name", shortName, "types", List.of(types));
    }

    /** address_components: locality, state, country from the locality the place lies in, and the post code. */
    static List<Object> components(Data d, Place p) {
        List<Object> out = new ArrayList<>();
        JsonObject loc = localityIn(d, p.address() + ", " + p.name());
        if (loc == null && p.located()) {
            loc = nearestLocality(d, p.lat(), p.lng(), 40);
        }
        Matcher pc = Pattern.compile("\\b(\\d{5,6})\\b").matcher(p.address());
        String postcode = pc.find() ? pc.group(1) : loc == null ? "" : s(loc, "PostCode");
        if (loc != null) {
            out.add(component(s(loc, "Name"), s(loc, "Name"), "locality", "political"));
            out.add(component(s(loc, "State"), s(loc, "State"), "administrative_area_level_1", "political"));
            JsonObject c = d.country(s(loc, "Country"));
            if (c != null) {
                out.add(component(s(c, "Name"), s(c, "Code"), "country", "political"));
            }
        }
        if (!postcode.isEmpty()) {
            out.add(component(postcode, postcode, "postal_code"));
        }
        return out;
    }

    static Map<String, Object> location(Place p) {
        return m("lat", p.lat(), "lng", p.lng());
    }

    static List<Object> photos(Place p) {
        List<Object> out = new ArrayList<>();
        for (int k = 1; k <= p.photos(); k++) {
            out.add(m("photo_reference", p.id() + "-photo-" + k, "height", 768, "width", 1024, "html_attributions", List.of()));
        }
        return out;
    }

    // ---------------------------------------------------------------- geocode and details

    static Map<String, Object> geoItem(Data d, Place p) {
        boolean area = p.types().contains("locality");
        return m("address_components", components(d, p), "formatted_address", p.address(),
                "geometry", m("location", location(p), "location_type", area ? "APPROXIMATE" : "ROOFTOP"),
                "place_id", p.id(), "types", p.types());
    }

    static Object geocode(Req q) {
        Data d = Data.cur();
        List<Place> all = places(d);
        String address = q.q("address", "").trim();
        List<Object> results = new ArrayList<>();
        if (address.isEmpty()) {
            String[] ll = q.q("latlng", "").split(",");
            JsonObject near = ll.length == 2 ? nearestLocality(d, num(ll[0]), num(ll[1]), 100) : null;
            if (ll.length != 2) {
                return m("results", results, "status", "INVALID_REQUEST", "error_message", "address or latlng required");
            }
            // Reverse geocoding gives at most one result, the nearest data locality within 100 km,
            // where Google returns a list of results down to street-address level.
            all.stream().filter(p -> near != null && p.id().equals(s(near, "PlaceID"))).forEach(p -> results.add(geoItem(d, p)));
        } else {
            String lower = address.toLowerCase(Locale.ROOT);
            for (Place p : all) {
                String name = p.name().toLowerCase(Locale.ROOT);
                boolean named = name.equals(lower) || (name.length() >= 6 && lower.contains(name));
                if (!p.types().contains("locality") && p.located() && named) {
                    results.add(geoItem(d, p));
                }
            }
            // An address naming no place or locality in the data gives ZERO_RESULTS, where Google
            // geocodes any real address.
            JsonObject loc = results.isEmpty() ? localityIn(d, address) : null;
            all.stream().filter(p -> loc != null && p.id().equals(s(loc, "PlaceID"))).forEach(p -> results.add(geoItem(d, p)));
        }
        return m("results", results, "status", results.isEmpty() ? "ZERO_RESULTS" : "OK");
    }

    static Object details(Req q) {
        Data d = Data.cur();
        String id = q.q("placeid", q.q("place_id", "")).trim();
        Place p = places(d).stream().filter(x -> !id.isEmpty() && x.id().equals(id)).findFirst().orElse(null);
        if (p == null) {
            return m("html_attributions", List.of(), "status", id.isEmpty() ? "INVALID_REQUEST" : "NOT_FOUND");
        }
        Map<String, Object> result = m("address_components", components(d, p), "formatted_address", p.address(),
                "formatted_phone_number", blank(p.phone()) ? null : p.phone(),
                "geometry", p.located() ? m("location", location(p)) : null, "name", p.name(), "place_id", p.id(),
                "types", p.types(), "vicinity", p.address());
        if (p.photos() > 0) {
            result.put("photos", photos(p));
        }
        return m("html_attributions", List.of(), "result", result, "status", "OK");
    }

    // ---------------------------------------------------------------- nearby and text search

    private static final char SEP = '\u001f';

    static Object search(Req q, boolean text) {
        Data d = Data.cur();
        String kind = text ? "text" : "nearby";
        double lat;
        double lng;
        int offset = 0;
        String query;
        String type;
        double radiusKm;
        String token = q.q("pagetoken");
        if (token != null) {
            String[] fields;
            try {
                fields = new String(Base64.getUrlDecoder().decode(token.trim()), StandardCharsets.UTF_8).split(String.valueOf(SEP), -1);
            } catch (IllegalArgumentException e) {
                fields = new String[0];
            }
            if (fields.length != 7) {
                return m("html_attributions", List.of(), "results", List.of(), "status", "INVALID_REQUEST");
            }
            kind = fields[0];
            lat = num(fields[1]);
            lng = num(fields[2]);
            offset = Data.toInt(fields[3], 0);
            query = fields[4];
            type = fields[5];
            radiusKm = num(fields[6]);
        } else {
            String[] ll = q.q("location", "").split(",");
            lat = ll.length == 2 ? num(ll[0]) : Double.NaN;
            lng = ll.length == 2 ? num(ll[1]) : Double.NaN;
            query = text ? q.q("query", "") : q.q("keyword", "");
            type = q.q("type", q.q("types", ""));
            int radius = q.qi("radius", 0);
            radiusKm = radius > 0 ? Math.min(radius / 1000.0, MAX_RADIUS_KM) : MAX_RADIUS_KM;
        }
        boolean located = !Double.isNaN(lat) && !Double.isNaN(lng);
        if ((kind.equals("nearby") && !located) || (kind.equals("text") && query.isBlank())) {
            return m("html_attributions", List.of(), "results", List.of(), "status", "INVALID_REQUEST");
        }
        String[] words = query.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+");
        List<Place> found = new ArrayList<>();
        for (Place p : places(d)) {
            String hay = (p.name() + " " + p.address()).toLowerCase(Locale.ROOT);
            boolean wordsOk = true;
            for (String w : words) {
                wordsOk &= w.isEmpty() || hay.contains(w);
            }
            boolean typeOk = type.isBlank() || p.types().contains(type.trim().toLowerCase(Locale.ROOT));
            boolean near = kind.equals("text") || km(lat, lng, p.lat(), p.lng()) <= radiusKm;
            if (p.located() && wordsOk && typeOk && near) {
                found.add(p);
            }
        }
        if (located) {
            // Results are always ordered by distance and rankby is not read, whereas Google's
            // nearby search ranks by prominence unless rankby=distance is asked for.
            found.sort(Comparator.comparingDouble(p -> km(lat, lng, p.lat(), p.lng())));
        } else {
            found.sort(Comparator.comparing(Place::name));
        }
        found = found.subList(0, Math.min(MAX_RESULTS, found.size()));
        List<Object> results = new ArrayList<>();
        for (Place p : Data.page(found, PAGE, offset / PAGE + 1)) {
            Map<String, Object> item = m("geometry", m("location", location(p)), "name", p.name(), "place_id", p.id(),
                    "types", p.types());
            item.put(kind.equals("text") ? "formatted_address" : "vicinity", p.address());
            if (p.photos() > 0) {
                item.put("photos", photos(p));
            }
            results.add(item);
        }
        Map<String, Object> out = m("html_attributions", List.of(), "results", results,
                "status", results.isEmpty() ? "ZERO_RESULTS" : "OK");
        if (offset + PAGE < found.size()) {
            String next = String.join(String.valueOf(SEP), kind, String.valueOf(lat), String.valueOf(lng),
                    String.valueOf(offset + PAGE), query, type, String.valueOf(radiusKm));
            // This token works as soon as it is returned, whereas a Google next_page_token only
            // becomes valid after a short delay.
            out.put("next_page_token", Base64.getUrlEncoder().withoutPadding().encodeToString(next.getBytes(StandardCharsets.UTF_8)));
        }
        return out;
    }
}
