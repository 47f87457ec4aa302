// Stand-in server for every HTTP(S) host the app calls: its own API, the Google web APIs, the prayer-time services, image hosts and web pages.
//
// The TLS key store stubs/keystore.p12 (also the clients' trust store) was made once, from the project root, with:
// keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 -storetype PKCS12 -keystore stubs/keystore.p12
//   -storepass changeit -keypass changeit -dname "CN=Stand-in server, O=Stand-in, C=MY"
//   -ext "SAN=dns:localhost,dns:api-server.example,dns:portal-server.example,dns:images.example,dns:cdn.example,dns:media.example,dns:promo-images.example,dns:api.example,dns:images.nearby.example,dns:images.sharing-host.example,dns:ghvp.verify.example,dns:www.product-site.example,dns:www.info-portal.example,dns:maps.googleapis.com,dns:api.aladhan.com,dns:www.islamicfinder.org,dns:www.facebook.com,dns:play.google.com,dns:apps.apple.com,dns:www.globalhalaldatapool.com,ip:127.0.0.1"
// (one command line; split here for reading).
package stub.server;

import com.google.gson.*;
import com.sun.net.httpserver.*;

import java.io.*;
import java.net.*;
import java.nio.charset.*;
import java.security.KeyStore;
import java.util.*;
import java.util.concurrent.*;
import javax.net.ssl.*;

/**
 * One server for all hosts: HTTP on 127.0.0.1:80 and :8385, HTTPS on 127.0.0.1:443. The host name does
 * not matter; API routes are matched by path (case-insensitive), with or without a leading "/api".
 */
public final class StandInServer {

    /** A route: returns a JSON-able object, a {@link Raw} reply, or null for an empty 200. */
    interface Handler {
        Object handle(Req q) throws Exception;
    }

    /** A reply that is not JSON (or needs its own status). */
    record Raw(int status, String type, byte[] body) {
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final String JSON = "application/json; charset=utf-8";
    static final Map<String, Handler> ROUTES = new HashMap<>();
    private static final List<HttpServer> SERVERS = new ArrayList<>();
    private static boolean started;

    static {
        CatalogApi.register(ROUTES);
        PlacesApi.register(ROUTES);
        UserApi.register(ROUTES);
        GoogleApi.register(ROUTES);
        PrayerApi.register(ROUTES);
    }

    /** Starts the three listeners once; later calls do nothing. Returns when all are listening. */
    public static synchronized void start() {
        if (started) {
            return;
        }
        Data.cur();
        List<HttpServer> made = new ArrayList<>();
        try {
            // A second instance on the same machine can take another loopback address (with a hosts file to match).
            InetAddress loopback = InetAddress.getByName(System.getProperty("standin.address", "127.0.0.1"));
            ExecutorService pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stand-in-http");
                t.setDaemon(true);
                return t;
            });
            made.add(HttpServer.create(new InetSocketAddress(loopback, 80), 64));
            made.add(HttpServer.create(new InetSocketAddress(loopback, 8385), 64));
            HttpsServer https = HttpsServer.create(new InetSocketAddress(loopback, 443), 64);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            made.add(https);
            for (HttpServer s : made) {
                s.createContext("/", StandInServer::exchange);
                s.setExecutor(pool);
            }
            // The server's dispatcher thread takes its daemon flag from the thread that starts it.
            Thread starter = new Thread(() -> made.forEach(HttpServer::start), "stand-in-start");
            starter.setDaemon(true);
            starter.start();
            starter.join();
        } catch (Exception e) {
            made.forEach(s -> s.stop(0));
            throw new IllegalStateException("Stand-in server could not start: " + e, e);
        }
        SERVERS.addAll(made);
        started = true;
    }

    /** Stops listening, as a server that went down; start() brings it back. */
    public static synchronized void stop() {
        SERVERS.forEach(s -> s.stop(0));
        SERVERS.clear();
        started = false;
    }

    /** Reloads the data file and forgets everything posted so far. */
    public static synchronized void reset() {
        Data.reload();
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("Stand-in server listening on 127.0.0.1 ports 80, 443 (https) and 8385; data "
                + Data.dataPath());
        new CountDownLatch(1).await();
    }

    private static SSLContext sslContext() throws Exception {
        String path = System.getProperty("standin.keystore", "stubs/keystore.p12");
        char[] pass = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(path)) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    // ---------------------------------------------------------------- dispatch

    private static void exchange(HttpExchange ex) {
        try {
            Req q = new Req(ex);
            Object out;
            Handler h = route(q.path);
            if (h != null) {
                synchronized (Data.LOCK) {
                    out = h.handle(q);
                    if (out != null && !(out instanceof Raw)) {
                        out = new Raw(200, JSON, GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
                    }
                }
            } else if (isImage(q.path)) {
                out = image(q);
            } else if (q.method.equals("GET") || q.method.equals("HEAD")) {
                out = html(q);
            } else {
                out = new Raw(404, JSON,
                        "{\"Status\":\"false\",\"Message\":\"No such endpoint\"}".getBytes(StandardCharsets.UTF_8));
            }
            if (out instanceof Raw r) {
                send(ex, r.status(), r.type(), r.body());
            } else {
                send(ex, 200, null, new byte[0]);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            try {
                send(ex, 500, "text/plain; charset=utf-8", String.valueOf(t).getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
                // the client went away
            }
        } finally {
            ex.close();
        }
    }

    static Handler route(String path) {
        String p = path.toLowerCase(Locale.ROOT);
        if (p.length() > 1 && p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        Handler h = ROUTES.get(p);
        if (h == null && p.startsWith("/api/")) {
            p = p.substring(4);
            h = ROUTES.get(p);
        }
        if (h == null && p.matches("/mobile/[^/]+")) {
            h = ROUTES.get("/mobile/{id}");
        }
        return h;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        if (type != null) {
            ex.getResponseHeaders().set("Content-Type", type);
        }
        boolean none = body.length == 0 || ex.getRequestMethod().equalsIgnoreCase("HEAD");
        ex.sendResponseHeaders(status, none ? -1 : body.length);
        if (!none) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    // ---------------------------------------------------------------- images and pages

    static boolean isImage(String path) {
        String p = path.toLowerCase(Locale.ROOT);
        return p.matches(".*\\.(png|jpe?g|gif|webp|bmp|ico)$") || p.startsWith("/maps/api/place/photo")
                || p.startsWith("/maps/api/staticmap") || p.matches("(/api)?/(image|images|img|uploads|photos?)/.*");
    }

    /** An uploaded image if one is stored under this path, else a plain PNG whose colour follows the path. */
    static Raw image(Req q) {
        Data.Image stored;
        synchronized (Data.LOCK) {
            stored = Data.cur().images.get(q.path.toLowerCase(Locale.ROOT));
        }
        if (stored != null) {
            return new Raw(200, stored.type(), stored.bytes());
        }
        int w = 64;
        int h = 64;
        String size = q.q("size");
        if (size != null && size.matches("\\d{1,4}x\\d{1,4}")) {
            w = Math.min(640, Math.max(1, Integer.parseInt(size.substring(0, size.indexOf('x')))));
            h = Math.min(640, Math.max(1, Integer.parseInt(size.substring(size.indexOf('x') + 1))));
        }
        String key = q.path + "?" + (q.q("photoreference") != null ? q.q("photoreference") : q.q("center"));
        return new Raw(200, "image/png", Png.solid(w, h, Png.colourFor(key)));
    }

    /** A tiny page for anything a WebView or browser opens; the title comes from the last path segment. */
    static Raw html(Req q) {
        String[] segs = q.path.split("/");
        String last = segs.length == 0 ? "" : segs[segs.length - 1];
        String title = last.isEmpty() ? q.host : last.replaceAll("\\.\\w+$", "")
                .replaceAll("([a-z])([A-Z])", "$1 $2").replace('-', ' ').replace('_', ' ');
        String t = escape(title);
        String body = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + t + "</title></head><body><h1>"
                + t + "</h1><p>Stand-in page for " + escape(q.host + q.path) + "</p></body></html>";
        return new Raw(200, "text/html; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---------------------------------------------------------------- request

    /** One request: path with "//" collapsed, form-decoded query (keys case-insensitive), body bytes. */
    static final class Req {
        final String method;
        final String host;
        final String path;
        final String contentType;
        final Map<String, String> query = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        final byte[] body;
        private JsonObject json;
        private Map<String, Multipart.Part> parts;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            String h = ex.getRequestHeaders().getFirst("Host");
            host = h == null ? "localhost" : h;
            path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            contentType = ct == null ? "" : ct;
            parseForm(ex.getRequestURI().getRawQuery(), query);
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
        }

        String q(String name) {
            return query.get(name);
        }

        String q(String name, String def) {
            String v = query.get(name);
            return v == null ? def : v;
        }

        int qi(String name, int def) {
            return Data.toInt(query.get(name), def);
        }

        /** The JSON body: a plain object, or a JSON string literal holding the object (decoded twice). */
        JsonObject json() {
            if (json == null) {
                json = new JsonObject();
                String text = new String(body, StandardCharsets.UTF_8).trim();
                boolean jsonLike = text.startsWith("{") || text.startsWith("\"");
                if (!jsonLike && contentType.toLowerCase(Locale.ROOT).startsWith("application/x-www-form-urlencoded")) {
                    Map<String, String> form = new TreeMap<>();
                    parseForm(text, form);
                    form.forEach(json::addProperty);
                } else if (!text.isEmpty()) {
                    try {
                        JsonElement e = JsonParser.parseString(text);
                        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
                            e = JsonParser.parseString(e.getAsString());
                        }
                        if (e.isJsonObject()) {
                            json = e.getAsJsonObject();
                        }
                    } catch (RuntimeException bad) {
                        // not JSON: treated as an empty body
                    }
                }
            }
            return json;
        }

        Map<String, Multipart.Part> parts() {
            if (parts == null) {
                parts = Multipart.parse(contentType, body);
            }
            return parts;
        }
    }

    static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.putIfAbsent(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException bad) {
                into.putIfAbsent(k, v);
            }
        }
    }
}
