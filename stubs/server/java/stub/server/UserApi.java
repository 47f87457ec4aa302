// Stand-in server for the app's own API: device profile and picture, product reviews, feedback, promotions and their redemption.
package stub.server;

import static stub.server.Data.*;

import com.google.gson.*;
import stub.server.StandInServer.*;

import java.time.*;
import java.time.format.*;
import java.util.*;

/**
 * Registers route handlers for device profiles, profile pictures, product reviews, feedback and
 * promotions; each reads its request as query, JSON or multipart, reads or changes the shared
 * in-memory Data.cur() state, and returns a map that the dispatcher turns into JSON, or null for
 * an empty 200. Profiles are upserted by Mobileid and keep fields that are absent from the body.
 * Uploaded images go into the image map keyed by path, so the image route can serve them on any
 * host. Promotions are filtered by country, by ValidDate against today in UTC+8 and by search
 * text, and a device that has already redeemed a promotion is refused a second time.
 */
final class UserApi {

    static final String[] TEXT = {"Name", "Email", "PhoneNo", "Nationality", "Merc_Name", "Merc_Address", "Community"};
    static final String[] INTS = {"genderOpt", "AgeGroup"};
    static final String[] FLAGS = {"int_Sports", "int_Healthy", "int_Travelling", "isMerchant", "isRetailerSeller",
        "isDistributorStockiestMarketer", "isWholeSaler", "isDirectSellerLeader", "isDirectSellerDealer", "isReCheck"};

    static void register(Map<String, Handler> r) {
        r.put("/mobile/v5/getuserprofilebyid", UserApi::getProfile);
        r.put("/mobile/v5/upsertuserprofile", UserApi::upsertProfile);
        r.put("/mobile/v5/uploadfiles", UserApi::uploadPicture);
        r.put("/mobile/v5/getuserprofilepicbyid", UserApi::getPicture);
        r.put("/mobile/v5/getuserreviewbyproductid", UserApi::getReviews);
        r.put("/mobile/v5/userreviews", UserApi::postReview);
        r.put("/product/userfeedbackcomplaints", UserApi::feedback);
        r.put("/promo/extractpromotions", q -> promotions(q, false));
        r.put("/promo/searchpromotions", q -> promotions(q, true));
        r.put("/promo/redeempromo", UserApi::redeem);
    }

    // ---------------------------------------------------------------- profile

    static Map<String, Object> profileModel(JsonObject p) {
        Map<String, Object> out = m("Mobileid", s(p, "Mobileid"));
        for (String k : TEXT) {
            out.put(k, s(p, k));
        }
        for (String k : INTS) {
            out.put(k, i(p, k, 0));
        }
        for (String k : FLAGS) {
            out.put(k, b(p, k));
        }
        return out;
    }

    static Object getProfile(Req q) {
        JsonObject p = Data.cur().profiles.get(q.q("MobileID", "").trim());
        if (p == null) {
            return m("Status", "false", "Message", "No profile for this device");
        }
        return m("Status", "true", "UserProfile", profileModel(p));
    }

    /** Keyed by Mobileid; keys missing from the body keep their earlier values. */
    static Object upsertProfile(Req q) {
        Data d = Data.cur();
        JsonObject body = q.json();
        String mobile = s(body, "Mobileid").trim();
        if (mobile.isEmpty()) {
            return m("Status", "false", "Message", "Mobileid required");
        }
        JsonObject p = d.profiles.computeIfAbsent(mobile, k -> new JsonObject());
        p.addProperty("Mobileid", mobile);
        for (String k : TEXT) {
            if (Data.opt(body, k) != null) {
                p.addProperty(k, s(body, k).trim());
            }
        }
        for (String k : INTS) {
            if (Data.opt(body, k) != null) {
                p.addProperty(k, i(body, k, 0));
            }
        }
        for (String k : FLAGS) {
            if (Data.opt(body, k) != null) {
                p.addProperty(k, b(body, k));
            }
        }
        return m("Status", "true", "UserProfile", profileModel(p));
    }

    /** Stores image bytes under image/&lt;folder&gt;/..., servable on every host; returns the relative path or null. */
    static String saveImage(Data d, String folder, String owner, Multipart.Part part) {
        if (part == null || part.data().length == 0 || part.isNull()) {
            return null;
        }
        byte[] bytes = part.data();
        String ext;
        if (bytes.length > 3 && (bytes[0] & 0xff) == 0x89 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G') {
            ext = "png";
        } else if (bytes.length > 2 && (bytes[0] & 0xff) == 0xFF && (bytes[1] & 0xff) == 0xD8) {
            ext = "jpg";
        } else if (bytes.length > 3 && bytes[0] == 'G' && bytes[1] == 'I' && bytes[2] == 'F') {
            ext = "gif";
        } else if (part.filename() != null && part.filename().matches("(?i).*\\.(png|jpe?g|gif|webp)$")) {
            ext = part.filename().replaceAll(".*\\.", "").toLowerCase(Locale.ROOT);
        } else {
            return null;
        }
        String type = "image/" + (ext.equals("jpg") ? "jpeg" : ext);
        String path = "image/" + folder + "/" + owner.replaceAll("[^A-Za-z0-9_-]", "_") + "-" + d.next() + "." + ext;
        d.images.put(("/" + path).toLowerCase(Locale.ROOT), new Data.Image(type, bytes));
        return path;
    }

    /** Void: the multipart part "ImagePath" becomes this device's picture. */
    static Object uploadPicture(Req q) {
        Data d = Data.cur();
        String mobile = q.q("MobileId", "").trim();
        Multipart.Part part = q.parts().get("ImagePath");
        if (part == null) {
            part = q.parts().values().stream().filter(p -> p.filename() != null).findFirst().orElse(null);
        }
        String path = mobile.isEmpty() ? null : saveImage(d, "profile", mobile, part);
        if (path != null) {
            d.profilePics.put(mobile, path);
        }
        return null;
    }

    static Object getPicture(Req q) {
        String path = Data.cur().profilePics.get(q.q("MobileId", "").trim());
        return path == null ? m("Status", "false", "ImagePath", "") : m("Status", "true", "ImagePath", path);
    }

    // ---------------------------------------------------------------- reviews

    static Object getReviews(Req q) {
        Data d = Data.cur();
        String product = String.valueOf(q.qi("Productid", -1));
        List<Object> items = new ArrayList<>();
        for (int k = d.reviews.size() - 1; k >= 0; k--) {
            JsonObject r = d.reviews.get(k);
            if (!s(r, "ProductID").equals(product)) {
                continue;
            }
            String mobile = s(r, "MobileID");
            JsonObject profile = d.profiles.get(mobile);
            boolean likes = d.productFav.getOrDefault(product, Set.of()).contains(mobile);
            items.add(m("ProfileImageUrl", d.profilePics.getOrDefault(mobile, ""), "Comment", s(r, "Comment"),
                    "ReviewImageUrl", s(r, "ReviewImageUrl"),
                    "ProfileName", profile == null ? "Anonymous" : s(profile, "Name", "Anonymous"), "Likes", likes ? 1 : 0));
        }
        return m("Status", items.isEmpty() ? "false" : "true", "results", items);
    }

    /** Void: multipart MobileID, ProductID, Comment, file; parts sent as literal null carry nothing. */
    static Object postReview(Req q) {
        Data d = Data.cur();
        Map<String, Multipart.Part> parts = q.parts();
        JsonObject body = parts.isEmpty() ? q.json() : new JsonObject();
        String mobile = text(parts, body, "MobileID");
        JsonObject product = d.product(String.valueOf(Data.toInt(text(parts, body, "ProductID"), -1)));
        String comment = text(parts, body, "Comment");
        String image = saveImage(d, "review", mobile.isEmpty() ? "anonymous" : mobile, parts.get("file"));
        if (product == null || (comment.isEmpty() && image == null)) {
            return null;
        }
        JsonObject r = new JsonObject();
        r.addProperty("ReviewID", d.next());
        r.addProperty("ProductID", s(product, "ProductID"));
        r.addProperty("MobileID", mobile);
        r.addProperty("Comment", comment);
        r.addProperty("ReviewImageUrl", image == null ? "" : image);
        d.reviews.add(r);
        return null;
    }

    static String text(Map<String, Multipart.Part> parts, JsonObject body, String name) {
        Multipart.Part p = parts.get(name);
        String v = p != null ? p.text() : Data.opt(body, name);
        return v == null ? "" : v.trim();
    }

    // ---------------------------------------------------------------- feedback

    static Object feedback(Req q) {
        Data d = Data.cur();
        JsonObject body = q.json();
        if (blank(s(body, "Name")) && blank(s(body, "Email")) && blank(s(body, "Comment"))) {
            return m("ComplaintID", "", "Status", "false");
        }
        String id = "FB" + LocalDate.now(ZoneOffset.ofHours(8)).format(DateTimeFormatter.BASIC_ISO_DATE) + "-" + d.next();
        JsonObject rec = body.deepCopy();
        rec.addProperty("ComplaintID", id);
        d.feedback.add(rec);
        return m("ComplaintID", id, "Status", "true");
    }

    // ---------------------------------------------------------------- promotions

    static boolean valid(JsonObject promo) {
        try {
            return !LocalDate.parse(s(promo, "ValidDate")).isBefore(LocalDate.now(ZoneOffset.ofHours(8)));
        } catch (DateTimeParseException e) {
            return true;
        }
    }

    static boolean forCountry(Data d, JsonObject promo, String country) {
        JsonObject c = d.country(country);
        String target = s(promo, "TargetCountry");
        return target.equalsIgnoreCase(country) || (c != null && target.equalsIgnoreCase(s(c, "Code")));
    }

    static Object promotions(Req q, boolean search) {
        Data d = Data.cur();
        String country = q.q("Country", "MY").trim();
        String mobile = q.q("MobileID", "").trim();
        String key = search ? q.q("SearchKey", "").trim() : "";
        List<Object> records = new ArrayList<>();
        for (JsonObject p : Data.list(d.root, "Promotions")) {
            String text = s(p, "NotificationTitle") + " " + s(p, "NotificationMessage") + " "
                    + s(p, "Description").replaceAll("<[^>]*>", " ");
            if (!forCountry(d, p, country) || !valid(p) || !has(text, key)) {
                continue;
            }
            boolean redeemable = b(p, "Redeemable")
                    && !d.redeemed.getOrDefault(s(p, "PromotionID"), Set.of()).contains(mobile);
            records.add(m("PromotionID", s(p, "PromotionID"), "NotificationTitle", s(p, "NotificationTitle"),
                    "NotificationMessage", s(p, "NotificationMessage"), "Description", s(p, "Description"),
                    "TargetCountry", s(p, "TargetCountry"), "CompanyLogoPath", s(p, "CompanyLogoPath"),
                    "ImagePromotionPath", s(p, "ImagePromotionPath"), "ValidDate", s(p, "ValidDate"), "ReDeem", redeemable));
        }
        return m("Status", "true", "Records", records);
    }

    static Object redeem(Req q) {
        Data d = Data.cur();
        JsonObject body = q.json();
        String mobile = s(body, "MobileID").trim();
        JsonObject promo = null;
        for (JsonObject p : Data.list(d.root, "Promotions")) {
            if (s(p, "PromotionID").equals(s(body, "PromotionID").trim())) {
                promo = p;
            }
        }
        String why = mobile.isEmpty() ? "MobileID required" : promo == null ? "Unknown promotion"
                : !valid(promo) ? "Promotion has ended" : !b(promo, "Redeemable") ? "This promotion cannot be redeemed"
                : d.redeemed.getOrDefault(s(promo, "PromotionID"), Set.of()).contains(mobile) ? "Already redeemed" : null;
        if (why != null) {
            return m("Status", "false", "Message", why);
        }
        Data.set(d.redeemed, s(promo, "PromotionID")).add(mobile);
        d.redeems.add(body.deepCopy());
        return m("Status", "true", "Message", "Success redeem");
    }
}
