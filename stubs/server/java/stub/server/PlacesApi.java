// Stand-in server for the app's own API: premises, abattoirs, nearby searches, spotted locations, place favourites and ratings, device records.
package stub.server;

import static stub.server.Data.*;

import com.google.gson.*;
import stub.server.StandInServer.*;

import java.util.*;

final class PlacesApi {

    /** How far "nearby" reaches, in kilometres. */
    static final double PREMISES_RADIUS_KM = 50;
    static final double SPOT_RADIUS_KM = 100;

    static void register(Map<String, Handler> r) {
        r.put("/mobile/getpremabattlist2", PlacesApi::premList);
        r.put("/mobile/getpremabattlist3", PlacesApi::premList);
        r.put("/mobile/v5/getnearbypremise2", PlacesApi::nearbyPremises);
        r.put("/mobile/v5/nearbylocations", PlacesApi::nearbySpots);
        r.put("/mobile/v5/deletenearbylocations", PlacesApi::deleteSpot);
        r.put("/mobile/v5/spotproductlocation", PlacesApi::addSpot);
        r.put("/mobile/getuserfbpremabott", PlacesApi::getPlaceFavourite);
        r.put("/mobile/upsertuserfbpremabatt", PlacesApi::setPlaceFavourite);
        r.put("/mobile/v4.2/getuserfb", PlacesApi::getRating);
        r.put("/mobile/v4.2/upsertuserfball", PlacesApi::setRating);
        r.put("/mobile/recsmsharing", PlacesApi::recordShare);
        r.put("/mobile/searchlocation", PlacesApi::recordLocation);
        r.put("/notify/pushfcmdevicetoken", PlacesApi::pushToken);
    }

    // ---------------------------------------------------------------- premises and abattoirs

    static String name(JsonObject o) {
        return blank(s(o, "BranchName")) ? s(o, "CompanyName") : s(o, "BranchName");
    }

    static final Comparator<JsonObject> BY_NAME = Comparator.comparing(o -> name(o).toLowerCase(Locale.ROOT));

    /** PremAbattListModel; DistanceKM is "" when no distance applies. */
    static Map<String, Object> premItem(Data d, JsonObject o, double distanceKm) {
        JsonObject cb = d.certBody(s(o, "CertBody"));
        return m("ID", s(o, "ID"), "PlaceID", s(o, "PlaceID"), "BranchName", s(o, "BranchName"),
                "CompanyName", s(o, "CompanyName"), "Address", s(o, "Address"), "ContactNo", s(o, "ContactNo"),
                "Email", s(o, "Email"), "CertifiedBy", s(cb, "Name"), "ExpiryDate", s(o, "ExpiryDate"),
                "Disclaimer", s(d.root, "Disclaimer"),
                "DistanceKM", Double.isNaN(distanceKm) ? "" : String.format(Locale.ROOT, "%.2f", distanceKm),
                "Longitude", s(o, "Longitude"), "Latitude", s(o, "Latitude"));
    }

    static List<JsonObject> filter(List<JsonObject> from, String keyword) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : from) {
            if (has(s(o, "BranchName"), keyword) || has(s(o, "CompanyName"), keyword)) {
                out.add(o);
            }
        }
        out.sort(BY_NAME);
        return out;
    }

    /** Places whose branch or company name contains the keyword, as list items. */
    static List<Object> matching(Data d, List<JsonObject> from, String keyword) {
        List<Object> out = new ArrayList<>();
        filter(from, keyword).forEach(o -> out.add(premItem(d, o, Double.NaN)));
        return out;
    }

    /** GetPremAbattList2/3 and /Mobile/{id}: premises and/or abattoirs by flag, name filter, paged. */
    static Object premList(Req q) {
        Data d = Data.cur();
        JsonObject body = q.json();
        boolean premises = i(body, "PremisesFlag", 0) == 1;
        boolean abattoirs = i(body, "AbattoirFlag", 0) == 1;
        if (!premises && !abattoirs) {
            premises = abattoirs = true;
        }
        String any = s(body, "KeywordSearch");
        List<JsonObject> all = new ArrayList<>();
        if (premises) {
            all.addAll(filter(d.premises, s(body, "PremisesName", any)));
        }
        if (abattoirs) {
            all.addAll(filter(d.abattoirs, s(body, "AbattoirName", any)));
        }
        all.sort(BY_NAME);
        int size = pageSize(i(body, "pagesize", 10), 10);
        List<Object> items = new ArrayList<>();
        page(all, size, i(body, "PageNumber", 1)).forEach(o -> items.add(premItem(d, o, Double.NaN)));
        return m("status", !all.isEmpty(), "totalCount", all.size(), "totalPages", pages(all.size(), size), "results", items);
    }

    record Near(JsonObject o, double km) {
    }

    /** Records whose Latitude/Longitude lie within maxKm of lat/lng, nearest first. */
    static List<Near> nearest(List<JsonObject> from, double lat, double lng, double maxKm) {
        List<Near> out = new ArrayList<>();
        for (JsonObject o : from) {
            double k = km(lat, lng, num(s(o, "Latitude")), num(s(o, "Longitude")));
            if (k <= maxKm) {
                out.add(new Near(o, k));
            }
        }
        out.sort(Comparator.comparingDouble(Near::km));
        return out;
    }

    /** Premises with coordinates within reach of lat/lng, nearest first; first10=1 keeps ten. */
    static Object nearbyPremises(Req q) {
        Data d = Data.cur();
        double lat = num(q.q("lat"));
        double lng = num(q.q("lng"));
        if (Double.isNaN(lat) || Double.isNaN(lng)) {
            return m("Status", "false", "Message", "lat and lng required", "results", List.of());
        }
        List<Near> near = nearest(d.premises, lat, lng, PREMISES_RADIUS_KM);
        List<Object> items = new ArrayList<>();
        near.stream().limit(q.qi("first10", 0) == 1 ? 10 : 50).forEach(n -> items.add(premItem(d, n.o(), n.km())));
        if (items.isEmpty()) {
            return m("Status", "false", "Message", "No premises nearby", "results", items);
        }
        return m("Status", "true", "results", items);
    }

    // ---------------------------------------------------------------- spotted locations

    static String describe(JsonObject profile) {
        if (profile == null || !b(profile, "isMerchant")) {
            return "";
        }
        List<String> roles = new ArrayList<>();
        String[][] names = {{"isRetailerSeller", "Retailer/Seller"}, {"isDistributorStockiestMarketer",
            "Distributor/Stockist/Marketer"}, {"isWholeSaler", "Wholesaler"}, {"isDirectSellerLeader", "Direct seller leader"},
            {"isDirectSellerDealer", "Direct seller dealer"}};
        for (String[] n : names) {
            if (b(profile, n[0])) {
                roles.add(n[1]);
            }
        }
        String merchant = s(profile, "Merc_Name");
        String role = String.join(", ", roles);
        return merchant.isEmpty() ? role : role.isEmpty() ? merchant : merchant + " (" + role + ")";
    }

    static Map<String, Object> spotItem(Data d, JsonObject spot) {
        String mobile = s(spot, "MobileID");
        JsonObject profile = d.profiles.get(mobile);
        return m("LocationID", s(spot, "LocationID"), "MobileID", mobile, "isSeller", b(spot, "isSeller"),
                "StoreName", s(spot, "StoreName"), "StoreAddress", s(spot, "StoreAddress"), "City", s(spot, "City"),
                "State", s(spot, "State"), "Country", s(spot, "Country"), "PostCode", s(spot, "PostCode"),
                "Longitude", s(spot, "Longitude"), "Latitude", s(spot, "Latitude"),
                "AuthUserDescription", describe(profile), "ImagePath", d.profilePics.getOrDefault(mobile, ""),
                "UserName", profile == null ? "Anonymous" : s(profile, "Name", "Anonymous"));
    }

    /** Spots of the product near lat/lng, nearest first (all of them when no location is sent). */
    static Object nearbySpots(Req q) {
        Data d = Data.cur();
        String product = q.q("productid", "").trim();
        List<JsonObject> mine = new ArrayList<>(d.spots);
        mine.removeIf(spot -> !s(spot, "ProductID").equals(product));
        double lat = num(q.q("lat"));
        double lng = num(q.q("lng"));
        if (!Double.isNaN(lat) && !Double.isNaN(lng)) {
            mine = nearest(mine, lat, lng, SPOT_RADIUS_KM).stream().map(Near::o).toList();
        }
        List<Object> items = new ArrayList<>();
        mine.forEach(spot -> items.add(spotItem(d, spot)));
        return m("Status", items.isEmpty() ? "false" : "true", "results", items);
    }

    /** Void: removes the spot only when the asking device is the one that added it. */
    static Object deleteSpot(Req q) {
        Data d = Data.cur();
        String id = q.q("LocationID", "");
        String mobile = q.q("MobileID", "");
        String product = q.q("ProductID", "");
        d.spots.removeIf(spot -> s(spot, "LocationID").equals(id) && !mobile.isEmpty() && s(spot, "MobileID").equals(mobile)
                && (product.isEmpty() || s(spot, "ProductID").equals(product)));
        return null;
    }

    static Object addSpot(Req q) {
        Data d = Data.cur();
        JsonObject body = q.json();
        double lat = num(s(body, "Latitude"));
        double lng = num(s(body, "Longitude"));
        JsonObject product = d.product(s(body, "ProductID"));
        if (blank(s(body, "MobileID")) || product == null || Double.isNaN(lat) || Double.isNaN(lng)) {
            return m("Status", "false", "Message", "MobileID, a known ProductID, Latitude and Longitude are required");
        }
        JsonObject spot = new JsonObject();
        String id = String.valueOf(d.next());
        spot.addProperty("LocationID", id);
        spot.addProperty("MobileID", s(body, "MobileID").trim());
        spot.addProperty("ProductID", s(product, "ProductID"));
        spot.addProperty("isSeller", b(body, "isSeller"));
        for (String k : new String[] {"StoreName", "StoreAddress", "City", "State", "Country", "PostCode"}) {
            spot.addProperty(k, s(body, k));
        }
        spot.addProperty("Latitude", String.valueOf(lat));
        spot.addProperty("Longitude", String.valueOf(lng));
        d.spots.add(spot);
        return m("Status", "true", "LocationID", id);
    }

    // ---------------------------------------------------------------- favourites and ratings of places

    static Object getPlaceFavourite(Req q) {
        Data d = Data.cur();
        String id = q.q("Id", "").trim();
        if (d.place(id) == null) {
            return m("Status", "false", "favorite", false, "imageReq", false, "TotalFav", "0", "TotalImgReq", "0");
        }
        Set<String> fans = d.placeFav.getOrDefault(id, Set.of());
        return m("Status", "true", "favorite", fans.contains(q.q("MobileId", "")), "imageReq", false,
                "TotalFav", String.valueOf(fans.size()), "TotalImgReq", "0");
    }

    static Object setPlaceFavourite(Req q) {
        Data d = Data.cur();
        JsonObject body = q.json();
        String id = i(body, "PremisesID", 0) != 0 ? s(body, "PremisesID") : s(body, "AbattoirID");
        String mobile = s(body, "mobileId").trim();
        if (mobile.isEmpty() || d.place(id) == null) {
            return m("Status", "false", "Message", "mobileId and a known PremisesID or AbattoirID are required");
        }
        CatalogApi.toggle(Data.set(d.placeFav, id), mobile, b(body, "favorite"));
        return m("Status", "true");
    }

    /** UserFavModel: users per star (1..4) for the ID, this device's stars, and the total. */
    static Object getRating(Req q) {
        Data d = Data.cur();
        String id = q.q("Id", "").trim();
        JsonObject product = "product".equalsIgnoreCase(q.q("idType", "").trim()) ? d.product(id) : null;
        boolean known = product != null || d.place(id) != null || d.product(id) != null;
        Map<String, Integer> votes = d.ratings.getOrDefault(id, Map.of());
        int[] per = new int[5];
        votes.values().forEach(v -> per[v]++);
        int mine = votes.getOrDefault(q.q("MobileId", ""), 0);
        int total = product != null ? d.hits(product) : votes.size();
        return m("product_id", id, "favorite", mine > 0, "imageReq", false, "UserRating", String.valueOf(mine),
                "TotalHits", String.valueOf(total), "TotalFav_1", String.valueOf(per[1]), "TotalFav_2", String.valueOf(per[2]),
                "TotalFav_3", String.valueOf(per[3]), "TotalFav_4", String.valueOf(per[4]), "TotalImgReq", "0",
                "Status", known ? "true" : "false");
    }

    static Object setRating(Req q) {
        Data d = Data.cur();
        JsonObject body = q.json();
        String id = s(body, "ID").trim();
        String mobile = s(body, "MobileID").trim();
        int stars = i(body, "favRating", -1);
        if (mobile.isEmpty() || (d.place(id) == null && d.product(id) == null) || stars < 0 || stars > 4) {
            return m("Status", "false", "Message", "MobileID, a known ID and favRating 0..4 are required");
        }
        Map<String, Integer> votes = d.ratings.computeIfAbsent(id, k -> new HashMap<>());
        if (stars == 0) {
            votes.remove(mobile);
        } else {
            votes.put(mobile, stars);
        }
        return m("Status", "true");
    }

    // ---------------------------------------------------------------- records

    static Object recordShare(Req q) {
        Data d = Data.cur();
        JsonObject body = q.json();
        if (blank(s(body, "AppName")) && blank(s(body, "CatID"))) {
            return m("Status", "false", "SMID", "");
        }
        JsonObject rec = body.deepCopy();
        String id = String.valueOf(d.next());
        rec.addProperty("SMID", id);
        d.shares.add(rec);
        return m("Status", "true", "SMID", id);
    }

    /** SearchLocation: kept as a log; "ProductID" records count as product views. */
    static Object recordLocation(Req q) {
        Data d = Data.cur();
        JsonObject body = q.json();
        String key = s(body, "KeyName").trim();
        if (key.isEmpty()) {
            return m("Status", "false");
        }
        d.records.add(body.deepCopy());
        JsonObject product = d.product(s(body, "KeyValue"));
        if (key.equalsIgnoreCase("ProductID") && product != null) {
            d.productViews.merge(s(product, "ProductID"), 1, Integer::sum);
        }
        return m("Status", "true");
    }

    static Object pushToken(Req q) {
        Data d = Data.cur();
        JsonObject body = q.json();
        String mobile = s(body, "MobileID").trim();
        if (mobile.isEmpty() || blank(s(body, "Token"))) {
            return m("Status", "false", "Message", "MobileID and Token are required");
        }
        JsonObject old = d.tokens.put(mobile, body.deepCopy());
        return m("Status", "true", "Message", old == null ? "Token registered" : "Token updated");
    }
}
