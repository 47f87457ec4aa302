// Stand-in server for the app's servers: the store (data file stubs/server/data.json plus everything the app posts while it runs).
package stub.server;

import com.google.gson.*;

import java.io.*;
import java.nio.charset.*;
import java.nio.file.*;
import java.util.*;

/** The loaded data and the in-memory state. Every access happens while holding {@link #LOCK}. */
final class Data {

    static final Object LOCK = new Object();
    private static Data current;

    record Image(String type, byte[] bytes) {
    }

    final JsonObject root;
    final List<JsonObject> products;
    final List<JsonObject> premises;
    final List<JsonObject> abattoirs;
    final List<JsonObject> countries;
    final List<JsonObject> certBodies;
    final List<JsonObject> localities;
    private final Map<String, JsonObject> productById = new HashMap<>();

    // posted state, keyed as noted
    final Map<String, Set<String>> productFav = new HashMap<>();      // ProductID -> MobileIDs with the heart on
    final Map<String, Set<String>> productImgReq = new HashMap<>();   // ProductID -> MobileIDs asking for images
    final Map<String, Set<String>> placeFav = new HashMap<>();        // premises/abattoir ID -> MobileIDs
    final Map<String, Map<String, Integer>> ratings = new HashMap<>(); // ID -> (MobileID -> 1..4 stars)
    final List<JsonObject> spots = new ArrayList<>();                 // found/sold-here locations
    final Map<String, JsonObject> profiles = new HashMap<>();         // Mobileid -> profile
    final Map<String, String> profilePics = new HashMap<>();          // Mobileid -> relative image path
    final Map<String, Image> images = new HashMap<>();                // "/lower/case/path" -> uploaded bytes
    final List<JsonObject> reviews = new ArrayList<>();
    final List<JsonObject> feedback = new ArrayList<>();
    final Map<String, Set<String>> redeemed = new HashMap<>();        // PromotionID -> MobileIDs
    final List<JsonObject> redeems = new ArrayList<>();
    final Map<String, JsonObject> tokens = new HashMap<>();           // MobileID -> {OSType, Token}
    final List<JsonObject> records = new ArrayList<>();               // SearchLocation records
    final Map<String, Integer> productViews = new HashMap<>();        // from records with KeyName "ProductID"
    final List<JsonObject> shares = new ArrayList<>();
    int sequence = 1000;

    static String dataPath() {
        return System.getProperty("standin.data", "stubs/server/data.json");
    }

    static Data cur() {
        synchronized (LOCK) {
            if (current == null) {
                current = new Data();
            }
            return current;
        }
    }

    static void reload() {
        Data fresh = new Data();
        synchronized (LOCK) {
            current = fresh;
        }
    }

    private Data() {
        try {
            String text = Files.readString(Path.of(dataPath()), StandardCharsets.UTF_8);
            root = JsonParser.parseString(text).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException("Stand-in data file not readable: " + dataPath(), e);
        }
        products = list(root, "Products");
        premises = list(root, "Premises");
        abattoirs = list(root, "Abattoirs");
        countries = list(root, "Countries");
        certBodies = list(root, "CertificationBodies");
        localities = list(root, "Localities");
        products.forEach(p -> productById.put(s(p, "ProductID"), p));
        for (JsonObject spot : list(root, "Spots")) {
            spots.add(spot.deepCopy());
            sequence = Math.max(sequence, toInt(s(spot, "LocationID"), 0));
        }
        list(root, "Profiles").forEach(p -> profiles.put(s(p, "Mobileid"), p.deepCopy()));
    }

    int next() {
        return ++sequence;
    }

    // ---------------------------------------------------------------- lookups

    JsonObject product(String id) {
        return id == null ? null : productById.get(id.trim());
    }

    /** A premises or abattoir record by ID (the two share one ID space). */
    JsonObject place(String id) {
        List<JsonObject> all = new ArrayList<>(premises);
        all.addAll(abattoirs);
        return all.stream().filter(o -> s(o, "ID").equals(id)).findFirst().orElse(null);
    }

    JsonObject country(String idOrCodeOrName) {
        for (JsonObject c : countries) {
            if (idOrCodeOrName != null && (idOrCodeOrName.equalsIgnoreCase(s(c, "CountryID"))
                    || idOrCodeOrName.equalsIgnoreCase(s(c, "Code")) || idOrCodeOrName.equalsIgnoreCase(s(c, "Name")))) {
                return c;
            }
        }
        return null;
    }

    JsonObject certBody(String id) {
        return certBodies.stream().filter(cb -> s(cb, "CBID").equals(id)).findFirst().orElse(new JsonObject());
    }

    /** Views of a product: its base count plus the "ProductID" location records posted so far. */
    int hits(JsonObject p) {
        return toInt(s(p, "Hits"), 0) + productViews.getOrDefault(s(p, "ProductID"), 0);
    }

    /** Likes of a product: its base count plus the devices whose heart is on now. */
    int likes(JsonObject p) {
        return toInt(s(p, "Likes"), 0) + productFav.getOrDefault(s(p, "ProductID"), Set.of()).size();
    }

    static Set<String> set(Map<String, Set<String>> map, String key) {
        return map.computeIfAbsent(key, k -> new HashSet<>());
    }

    // ---------------------------------------------------------------- JSON helpers

    /** A member as text, the key matched case-insensitively; "" when absent or JSON null. */
    static String s(JsonObject o, String key) {
        String v = opt(o, key);
        return v == null ? "" : v;
    }

    /** A member as text, the key matched case-insensitively; null when absent or JSON null. */
    static String opt(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null) {
            for (Map.Entry<String, JsonElement> en : o.entrySet()) {
                if (en.getKey().equalsIgnoreCase(key)) {
                    e = en.getValue();
                    break;
                }
            }
        }
        if (e == null || e.isJsonNull()) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String s(JsonObject o, String key, String def) {
        String v = s(o, key);
        return v.isEmpty() ? def : v;
    }

    static int i(JsonObject o, String key, int def) {
        return toInt(s(o, key), def);
    }

    static boolean b(JsonObject o, String key) {
        String v = s(o, key);
        return v.equalsIgnoreCase("true") || v.equals("1");
    }

    static int toInt(String v, int def) {
        if (v == null || v.isBlank()) {
            return def;
        }
        try {
            return (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** A coordinate as sent by a device, which may use a comma as decimal separator; NaN when unusable. */
    static double num(String v) {
        if (v == null || v.isBlank()) {
            return Double.NaN;
        }
        try {
            return Double.parseDouble(v.trim().replace(',', '.'));
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /** A member object, or an empty one. */
    static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static List<JsonObject> list(JsonObject o, String key) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement e = o.get(key);
        if (e != null && e.isJsonArray()) {
            e.getAsJsonArray().forEach(x -> out.add(x.getAsJsonObject()));
        }
        return Collections.unmodifiableList(out);
    }

    static List<String> strings(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        JsonElement e = o.get(key);
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : (JsonArray) e) {
                out.add(x.getAsString());
            }
        }
        return out;
    }

    /** Case-insensitive substring test; an empty needle matches everything. */
    static boolean has(String hay, String needle) {
        if (needle == null || needle.isBlank()) {
            return true;
        }
        return hay != null && hay.toLowerCase(Locale.ROOT).contains(needle.trim().toLowerCase(Locale.ROOT));
    }

    static boolean blank(String s) {
        return s == null || s.isBlank();
    }

    /** Great-circle distance in kilometres. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** An ordered JSON object from key/value pairs; null values are left out by Gson. */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int k = 0; k + 1 < kv.length; k += 2) {
            out.put((String) kv[k], kv[k + 1]);
        }
        return out;
    }

    // ---------------------------------------------------------------- paging

    static int pageSize(int asked, int def) {
        return asked > 0 ? Math.min(asked, 500) : def;
    }

    static int pages(int count, int size) {
        return (count + size - 1) / size;
    }

    /** Page {@code page} (1-based; values below 1 mean 1) of {@code all}; empty beyond the last page. */
    static <T> List<T> page(List<T> all, int size, int page) {
        int from = (Math.max(page, 1) - 1) * size;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }
}
