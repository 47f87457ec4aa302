// Stand-in server for the app's own API: products, searches, categories, product favourites, countries, states, certification bodies, adverts, videos, app version.
package stub.server;

import static stub.server.Data.*;

import com.google.gson.*;
import stub.server.StandInServer.*;

import java.util.*;
import java.util.function.Predicate;

final class CatalogApi {

    static void register(Map<String, Handler> r) {
        r.put("/product/getproduct2", CatalogApi::getProduct);
        r.put("/mobile/5.3/getproductdetailsonbarcode", CatalogApi::byBarcode);
        r.put("/mobile/v5.1/generalsearchall", CatalogApi::searchAll);
        r.put("/product/prodlist", CatalogApi::prodList);
        r.put("/mobile/v4.2/extractstateprodlist", CatalogApi::stateProdList);
        r.put("/mobile/{id}", CatalogApi::mobileList);
        r.put("/product/memprodlist", CatalogApi::mostViewed);
        r.put("/product/getfavproductlist", CatalogApi::favourites);
        r.put("/mobile/v5.2/prodlistbycat", q -> byCategory(q, false));
        r.put("/mobile/v5.2/prodlistbycatandprodname", q -> byCategory(q, true));
        r.put("/product/upsertuserfb", CatalogApi::setFavourite);
        r.put("/mobile/getuserfb", CatalogApi::getFavourite);
        r.put("/product/getcountrylist", q -> m("Status", "true", "results", countryItems(Data.cur().countries)));
        r.put("/mobile/getcountrylistwithprod", CatalogApi::topCountries);
        r.put("/mobile/5.2/getcountrylistncblogo2", CatalogApi::certBodies);
        r.put("/mobile/v4.2/statelist", CatalogApi::states);
        r.put("/mobile/getadvimages", CatalogApi::sliderImages);
        r.put("/mobile/getvideosfeed", CatalogApi::videos);
        r.put("/mobile/v5/appvideolink", CatalogApi::videoLink);
        r.put("/mobile/v5/appversion", CatalogApi::appVersion);
    }

    // ---------------------------------------------------------------- product shapes

    static String firstImage(JsonObject p) {
        List<String> images = strings(p, "Images");
        return images.isEmpty() ? "" : images.get(0);
    }

    /** MemProdListModel (also ProductByCategoryModel and the SearchAll groups). */
    static Map<String, Object> memItem(Data d, JsonObject p) {
        return m("ProductID", s(p, "ProductID"), "ProductName", s(p, "ProductName"), "Brand", s(p, "Brand"),
                "ProductSearch", s(p, "ProductName"), "BrandSearch", s(p, "Brand"), "Hits", String.valueOf(d.hits(p)),
                "CompanySearch", s(p, "CompanyName"), "ProductNameflag", 0, "flagCounter", false, "ImagePath", firstImage(p));
    }

    /** SearchModel; flagCounter tells whether this device has the product as a favourite. */
    static Map<String, Object> searchItem(Data d, JsonObject p, String mobileId) {
        boolean fav = !blank(mobileId) && d.productFav.getOrDefault(s(p, "ProductID"), Set.of()).contains(mobileId);
        return m("ProductID", s(p, "ProductID"), "ProductName", s(p, "ProductName"), "Brand", s(p, "Brand"),
                "ImagePath", firstImage(p), "ProductNameflag", 0, "flagCounter", fav);
    }

    static String stateName(Data d, String stateId) {
        for (JsonObject c : d.countries) {
            for (JsonObject st : Data.list(c, "States")) {
                if (s(st, "StateID").equalsIgnoreCase(stateId)) {
                    return s(st, "Name");
                }
            }
        }
        return stateId;
    }

    static List<String> marketNames(Data d, JsonObject p) {
        return strings(p, "Markets").stream().map(id -> d.country(id) == null ? id : s(d.country(id), "Name")).toList();
    }

    /** ProductModel with its HalalInfo and OthersInfor. */
    static Map<String, Object> productModel(Data d, JsonObject p) {
        JsonObject cb = d.certBody(s(p, "CertBody"));
        JsonObject origin = d.country(s(cb, "CountryID"));
        String originName = origin == null ? "" : s(origin, "Name");
        List<String> states = strings(p, "States").stream().map(st -> stateName(d, st)).toList();
        List<String> markets = marketNames(d, p);
        String availableAt = states.isEmpty() ? String.join(", ", markets) : String.join(", ", states);
        Map<String, Object> halal = m("CompanyName", s(p, "CompanyName"), "BrandName", s(p, "Brand"), "Country", originName,
                "CertifiedBy", s(cb, "Name"), "CertificationIssuanceDate", s(p, "IssueDate"),
                "CertificationExpiryDate", s(p, "ExpiryDate"), "Disclaimer", s(d.root, "Disclaimer"),
                "IsGHDP", s(p, "IsGHDP", "False"));
        Map<String, Object> other = m("OtherInfo1", s(p, "Nutrition"), "OtherInfo2", s(p, "Allergens"),
                "OtherInfo3", s(p, "Calories"), "OtherInfo4", availableAt,
                "OtherInfo5", s(d.root, "ProductWebsite") + s(p, "ProductID"), "ExportCountryList", String.join(", ", markets));
        return m("ProductID", s(p, "ProductID"), "ProductName", s(p, "ProductName"),
                "ProductDescription", s(p, "Description"),
                "ManufacturedBy", s(p, "CompanyName") + (originName.isEmpty() ? "" : ", " + originName),
                "OtherDescription", "Ingredients: " + s(p, "Ingredients"), "HalalInfo", halal,
                "ImagesPath", strings(p, "Images"), "OthersInfor", other, "LogoPath", s(cb, "FlagPath"));
    }

    static List<JsonObject> products(Data d, Predicate<JsonObject> keep, Comparator<JsonObject> order) {
        return d.products.stream().filter(keep).sorted(order).toList();
    }

    static final Comparator<JsonObject> BY_NAME =
            Comparator.comparing(p -> s(p, "ProductName").toLowerCase(Locale.ROOT));

    static Comparator<JsonObject> byHits(Data d) {
        return Comparator.comparingInt((JsonObject p) -> -d.hits(p)).thenComparing(BY_NAME);
    }

    /** SearchResponse: status, totalCount, totalPages and one page of SearchModel. */
    static Map<String, Object> searchResponse(Data d, List<JsonObject> all, int size, int pageNo, String mobileId) {
        List<Object> items = new ArrayList<>();
        page(all, size, pageNo).forEach(p -> items.add(searchItem(d, p, mobileId)));
        return m("status", !all.isEmpty(), "totalCount", all.size(), "totalPages", pages(all.size(), size), "results", items);
    }

    /** A TargetMarket value as a CountryID; "0" or empty means any country (null). */
    static String market(Data d, String target) {
        if (blank(target) || target.trim().equals("0")) {
            return null;
        }
        JsonObject c = d.country(target.trim());
        return c == null ? target.trim() : s(c, "CountryID");
    }

    static boolean inMarket(JsonObject p, String market) {
        return market == null || strings(p, "Markets").contains(market);
    }

    // ---------------------------------------------------------------- product endpoints

    static JsonObject byGtin(Data d, String code) {
        String c = code.replaceFirst("^0+", "");
        for (JsonObject p : d.products) {
            if (!c.isEmpty() && s(p, "GTIN").replaceFirst("^0+", "").equals(c)) {
                return p;
            }
        }
        return null;
    }

    static Object getProduct(Req q) {
        Data d = Data.cur();
        JsonObject p = blank(q.q("ID")) ? null : d.product(q.q("ID"));
        if (p == null && !blank(q.q("GTIN"))) {
            p = byGtin(d, q.q("GTIN").trim());
        }
        if (p == null) {
            return m("Status", false, "ReturnFlag", "0", "Message", "No product found", "SearchResult", m("results", List.of()));
        }
        return m("Status", true, "ReturnFlag", "1", "Product", productModel(d, p), "SearchResult", m("results", List.of()));
    }

    /** Exact GTIN -> the product; else products sharing the company prefix (first 7 digits) as suggestions. */
    static Object byBarcode(Req q) {
        Data d = Data.cur();
        String code = q.q("GTIN", "").replaceAll("\\s", "");
        if (code.isEmpty()) {
            return m("Status", false, "ReturnFlag", "0", "Message", "No barcode given", "SearchResult", m("results", List.of()));
        }
        JsonObject exact = byGtin(d, code);
        if (exact != null) {
            return m("Status", true, "ReturnFlag", "1", "Product", productModel(d, exact), "SearchResult", m("results", List.of()));
        }
        String prefix = code.substring(0, Math.min(7, code.length()));
        List<Object> similar = new ArrayList<>();
        for (JsonObject p : products(d, p -> s(p, "GTIN").startsWith(prefix), BY_NAME)) {
            Map<String, Object> item = memItem(d, p);
            item.put("ProductSearch", "NULL"); // matched by company prefix, not by name or brand
            item.put("BrandSearch", "NULL");
            similar.add(item);
        }
        if (similar.isEmpty()) {
            return m("Status", false, "ReturnFlag", "0", "Message", "No product found", "SearchResult", m("results", similar));
        }
        return m("Status", true, "ReturnFlag", "2", "Message", similar.size() + " products from the same company",
                "SearchResult", m("results", similar));
    }

    static Object searchAll(Req q) {
        Data d = Data.cur();
        String kw = q.q("SearchWord", "").trim();
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("SearchWord", kw);
        out.put("status", kw.isEmpty() ? "false" : "true");
        String[][] groups = {{"Product", "ProductName"}, {"Brand", "Brand"}, {"Company", "CompanyName"},
            {"Ingredient", "Ingredients"}};
        for (String[] g : groups) {
            List<Object> items = new ArrayList<>();
            if (!kw.isEmpty()) {
                products(d, p -> has(s(p, g[1]), kw), byHits(d)).forEach(p -> items.add(memItem(d, p)));
            }
            out.put(g[0], m("results", items));
        }
        out.put("Premise", m("results", kw.isEmpty() ? List.of() : PlacesApi.matching(d, d.premises, kw)));
        out.put("Abattoir", m("results", kw.isEmpty() ? List.of() : PlacesApi.matching(d, d.abattoirs, kw)));
        return out;
    }

    static Object prodList(Req q) {
        Data d = Data.cur();
        JsonObject body = q.json();
        String market = market(d, s(body, "TargetMarket"));
        List<JsonObject> all = products(d, p -> has(s(p, "ProductName"), s(body, "ProductName"))
                && has(s(p, "Brand"), s(body, "Brand")) && has(s(p, "CompanyName"), s(body, "CompanyName"))
                && inMarket(p, market), BY_NAME);
        return searchResponse(d, all, pageSize(i(body, "pagesize", 20), 20), i(body, "PageNumber", 1), null);
    }

    static Object stateProdList(Req q) {
        Data d = Data.cur();
        JsonObject body = q.json();
        String state = s(body, "StateCode").trim();
        String market = market(d, s(body, "TargetMarket"));
        List<JsonObject> all = products(d, p -> !state.isEmpty() && inMarket(p, market)
                && strings(p, "States").stream().anyMatch(state::equalsIgnoreCase), BY_NAME);
        return searchResponse(d, all, pageSize(i(body, "pagesize", 10), 10), i(body, "PageNumber", 1), s(body, "MobileID"));
    }

    /** POST /Mobile/{id}: ingredient browse/search lists, or the premises/abattoir lists. */
    static Object mobileList(Req q) {
        Data d = Data.cur();
        String id = q.path.substring(q.path.lastIndexOf('/') + 1).toLowerCase(Locale.ROOT);
        JsonObject body = q.json();
        int size = pageSize(i(body, "pagesize", 10), 10);
        if (id.equals("memprodlisting")) {
            List<JsonObject> all = products(d, p -> !blank(s(p, "Ingredients")), BY_NAME);
            return searchResponse(d, all, size, i(body, "PageNumber", 1), null);
        }
        if (id.equals("prodlisting")) {
            String kw = s(body, "ProductName").isEmpty() ? s(body, "KeywordSearch") : s(body, "ProductName");
            List<JsonObject> all = products(d, p -> !blank(s(p, "Ingredients")) && has(s(p, "Ingredients"), kw), BY_NAME);
            return searchResponse(d, all, size, i(body, "PageNumber", 1), null);
        }
        if (id.contains("premabatt")) {
            return PlacesApi.premList(q);
        }
        return m("status", false, "totalCount", 0, "totalPages", 0, "results", List.of(), "Message", "Unknown list " + id);
    }

    static Object mostViewed(Req q) {
        Data d = Data.cur();
        JsonObject body = q.json();
        int size = pageSize(i(body, "pagesize", 20), 20);
        List<JsonObject> all = products(d, p -> true, byHits(d));
        List<Object> items = new ArrayList<>();
        page(all, size, i(body, "PageNumber", 1)).forEach(p -> items.add(memItem(d, p)));
        return m("status", "true", "totalCount", all.size(), "totalPages", pages(all.size(), size), "results", items);
    }

    static Object favourites(Req q) {
        Data d = Data.cur();
        int size = pageSize(q.qi("Pagesize", 10), 10);
        List<JsonObject> all = products(d, p -> d.likes(p) > 0,
                Comparator.comparingInt((JsonObject p) -> -d.likes(p)).thenComparing(BY_NAME));
        List<Object> items = new ArrayList<>();
        for (JsonObject p : page(all, size, q.qi("PageNumber", 1))) {
            items.add(m("ProductID", s(p, "ProductID"), "ProductName", s(p, "ProductName"), "Brand", s(p, "Brand"),
                    "ImagePath", firstImage(p), "Counter", d.likes(p)));
        }
        return m("Status", "true", "TotalRec", all.size(), "TotalPage", pages(all.size(), size), "results", items);
    }

    static Object byCategory(Req q, boolean byName) {
        Data d = Data.cur();
        JsonObject body = q.json();
        String cat = s(body, "ProductCat").trim();
        int size = pageSize(i(body, "pagesize", 20), 20);
        boolean known = !cat.isEmpty() && d.products.stream().anyMatch(p -> s(p, "Category").equalsIgnoreCase(cat));
        if (!known) {
            return m("status", "false", "totalCount", "0", "totalPages", "0", "ProductCat", cat, "results", List.of(),
                    "Message", "Unknown category");
        }
        String name = byName ? s(body, "ProductName") : "";
        List<JsonObject> all = products(d, p -> s(p, "Category").equalsIgnoreCase(cat) && has(s(p, "ProductName"), name),
                BY_NAME);
        List<Object> items = new ArrayList<>();
        page(all, size, i(body, "PageNumber", 1)).forEach(p -> items.add(memItem(d, p)));
        return m("status", "true", "totalCount", String.valueOf(all.size()),
                "totalPages", String.valueOf(pages(all.size(), size)), "ProductCat", cat, "results", items);
    }

    /** UpsertUserFB: flag "fav" (or none) sets the heart from favorite; flag "img" sets the image request. */
    static Object setFavourite(Req q) {
        Data d = Data.cur();
        JsonObject body = q.json();
        String mobile = s(body, "mobileId").trim();
        JsonObject p = d.product(s(body, "productId"));
        if (mobile.isEmpty() || p == null) {
            return m("Status", "false", "Message", mobile.isEmpty() ? "MobileID required" : "Unknown product");
        }
        String id = s(p, "ProductID");
        String flag = s(body, "flag").toLowerCase(Locale.ROOT);
        if (flag.startsWith("img") || flag.startsWith("image")) {
            toggle(Data.set(d.productImgReq, id), mobile, b(body, "imageReq"));
        } else {
            toggle(Data.set(d.productFav, id), mobile, b(body, "favorite"));
        }
        return m("Status", "true");
    }

    static void toggle(Set<String> set, String who, boolean on) {
        if (on) {
            set.add(who);
        } else {
            set.remove(who);
        }
    }

    static Object getFavourite(Req q) {
        Data d = Data.cur();
        JsonObject p = d.product(q.q("Id"));
        if (p == null) {
            return m("Status", "false", "favorite", false, "imageReq", false, "TotalFav", "0", "TotalImgReq", "0");
        }
        String id = s(p, "ProductID");
        String mobile = q.q("MobileId", "");
        Set<String> img = d.productImgReq.getOrDefault(id, Set.of());
        return m("Status", "true", "favorite", d.productFav.getOrDefault(id, Set.of()).contains(mobile),
                "imageReq", img.contains(mobile), "TotalFav", String.valueOf(d.likes(p)), "TotalImgReq", String.valueOf(img.size()));
    }

    // ---------------------------------------------------------------- countries, states, certification bodies

    static List<Object> countryItems(List<JsonObject> countries) {
        return countries.stream().map(c -> (Object) m("Name", s(c, "Name"), "CountryID", s(c, "CountryID"))).toList();
    }

    static long productCount(Data d, String countryId) {
        return d.products.stream().filter(p -> strings(p, "Markets").contains(countryId)).count();
    }

    static Object topCountries(Req q) {
        Data d = Data.cur();
        List<JsonObject> with = new ArrayList<>(d.countries);
        with.removeIf(c -> productCount(d, s(c, "CountryID")) == 0);
        with.sort(Comparator.comparingLong((JsonObject c) -> -productCount(d, s(c, "CountryID"))));
        return m("Status", "true", "results", countryItems(with.subList(0, Math.min(10, with.size()))));
    }

    static Object certBodies(Req q) {
        List<Object> out = Data.cur().certBodies.stream().map(cb -> (Object) m("FlagPath", s(cb, "FlagPath"),
                "WebViewLink", s(cb, "WebViewLink"), "Name", s(cb, "Name"), "CountryID", s(cb, "CountryID"))).toList();
        return m("Status", out.isEmpty() ? "false" : "true", "results", out);
    }

    static Object states(Req q) {
        Data d = Data.cur();
        JsonObject c = d.country(q.q("CountryCode", "").trim());
        if (c == null) {
            return m("Status", "false", "TotalProducts", "0", "results", List.of(), "Message", "Unknown country");
        }
        List<Object> out = Data.list(c, "States").stream().map(st -> (Object) m("Name", s(st, "Name"),
                "StateID", s(st, "StateID"), "ImagePath", s(st, "ImagePath"))).toList();
        return m("Status", "true", "TotalProducts", String.valueOf(productCount(d, s(c, "CountryID"))), "results", out);
    }

    // ---------------------------------------------------------------- adverts, videos, version

    static Object sliderImages(Req q) {
        Data d = Data.cur();
        String type = q.q("ImageType", "").trim();
        List<Object> out = Data.list(d.root, "Adverts").stream().filter(a -> s(a, "ImageType").equalsIgnoreCase(type))
                .map(a -> (Object) m("ImagePath", s(a, "ImagePath"), "WebLink", s(a, "WebLink"), "AdvertId", s(a, "AdvertId")))
                .toList();
        int span = out.isEmpty() ? 0 : i(obj(d.root, "SliderTimespan"), type, 5);
        return m("Status", out.isEmpty() ? "false" : "true", "Timespan", span, "results", out);
    }

    static Object videos(Req q) {
        int type = q.qi("VideoType", 0);
        List<Object> out = Data.list(Data.cur().root, "Videos").stream().filter(v -> type == 0 || i(v, "VideoType", 0) == type)
                .map(v -> (Object) m("VideoWebLink", s(v, "VideoWebLink"), "VideoId", s(v, "VideoId"))).toList();
        return m("Status", out.isEmpty() ? "false" : "true", "Timespan", 5, "results", out);
    }

    static Object videoLink(Req q) {
        JsonObject v = obj(Data.cur().root, "AppVideo");
        boolean ok = !s(v, "VideoLink").isEmpty();
        return m("Status", ok ? "true" : "false", "VideoLink", s(v, "VideoLink"), "Message", s(v, "Message"));
    }

    static Object appVersion(Req q) {
        String platform = q.q("platform", "android").trim().toLowerCase(Locale.ROOT);
        JsonObject v = obj(obj(Data.cur().root, "AppVersion"), platform);
        if (s(v, "Version").isEmpty()) {
            return m("Status", "false", "Version", "", "Message", "Unknown platform " + platform);
        }
        return m("Status", "true", "Version", s(v, "Version"), "Message", s(v, "Message"));
    }
}
