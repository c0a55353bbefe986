/*
 * serve handles every request. A path held in downloads is answered with its raw bytes and a
 * guessed content type. Any other request has its query, urlencoded or multipart parameters merged
 * into one map and is appended to received. It then meets three gates in order before its route
 * runs: an unregistered path (404), the signature check and the token check. Routes run one at a
 * time under the server's own lock, which the store helpers also take. An exception from parsing
 * or from a route becomes a fail reply with status 200. All routes are registered in the
 * constructor before the server starts.
 */
package com.cn.talvivex.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;

/**
 * Stand-in for the merchant HTTP API and the games API (servers that can't be had), on loopback. It checks each
 * request's signature the way the app makes it (MD5 of key+value in sorted key order), refuses an unknown token
 * with code -11, keeps what the app sends in memory (seeded from seed.json) and answers each path through the
 * routes that the *Routes classes register.
 */
public final class StandInServer {

    /** One request: its path, its parameters and its uploaded files. */
    public static final class Req {
        public final String path;
        public final Map<String, String> params;
        public final Map<String, byte[]> files;

        Req(String path, Map<String, String> params, Map<String, byte[]> files) {
            this.path = path;
            this.params = params;
            this.files = files;
        }

        public String get(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }
    }

    /** Answers one path. */
    public interface Route {
        JsonObject handle(Req req) throws Exception;
    }

    private final HttpServer http;
    private final Map<String, Route> routes = new LinkedHashMap<String, Route>();
    /** The store: collections of records by name, seeded from seed.json. */
    public final JsonObject data;
    public final Set<String> tokens = Collections.synchronizedSet(new HashSet<String>());
    public final List<Req> received = Collections.synchronizedList(new ArrayList<Req>());
    /** Files served as they are, by path (the APK that versioninfo.download names, and the uploads that keep stores). */
    public final Map<String, byte[]> downloads = Collections.synchronizedMap(new LinkedHashMap<String, byte[]>());

    private StandInServer(int port) throws IOException {
        InputStream seed = StandInServer.class.getResourceAsStream("/seed.json");
        data = JsonParser.parseReader(new InputStreamReader(seed, StandardCharsets.UTF_8)).getAsJsonObject();
        AccountRoutes.register(this);
        ShopRoutes.register(this);
        ManagerRoutes.register(this);
        WalletRoutes.register(this);
        PublishRoutes.register(this);
        OrderRoutes.register(this);
        ScanRoutes.register(this);
        PushRoutes.register(this);
        RegisterRoutes.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
    }

    /** Starts the stand-in on 127.0.0.1:port. */
    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port);
    }

    public void stop() {
        http.stop(0);
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** The last request that reached a path, or null. */
    public Req last(String path) {
        synchronized (received) {
            for (int i = received.size() - 1; i >= 0; i--) {
                if (received.get(i).path.equals(path)) {
                    return received.get(i);
                }
            }
        }
        return null;
    }

    // ---- store helpers ----

    public synchronized JsonArray table(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    public synchronized JsonObject find(String table, String key, String value) {
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && value.equals(o.get(key).getAsString())) {
                return o;
            }
        }
        return null;
    }

    public synchronized List<JsonObject> select(String table, String key, String value) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (value == null || (o.has(key) && value.equals(o.get(key).getAsString()))) {
                out.add(o);
            }
        }
        return out;
    }

    public String nextId(String table) {
        return nextId(table, "id");
    }

    public synchronized String nextId(String table, String key) {
        int max = 0;
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key)) {
                try {
                    max = Math.max(max, Integer.parseInt(o.get(key).getAsString()));
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return Integer.toString(max + 1);
    }

    /** Page {@code page} (from 1) of {@code num} rows, with total_page, as the list screens read it. */
    public static JsonObject page(List<JsonObject> rows, String page, String num) {
        int p = parse(page, 1);
        int n = parse(num, 10);
        JsonArray list = new JsonArray();
        for (int i = (p - 1) * n; i < Math.min(rows.size(), p * n); i++) {
            list.add(rows.get(i));
        }
        JsonObject r = ok();
        r.add("datalist", list);
        int total = (rows.size() + n - 1) / n;
        r.addProperty("total_page", total);
        r.addProperty("totalpage", total);
        return r;
    }

    public static int parse(String s, int otherwise) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    public static JsonObject ok() {
        JsonObject r = new JsonObject();
        r.addProperty("code", 1);
        r.addProperty("msg", "成功");
        return r;
    }

    public static JsonObject fail(String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("code", 0);
        r.addProperty("msg", msg);
        return r;
    }

    /** Copies the named request parameters into a record. */
    public static JsonObject record(Req req, String... names) {
        JsonObject o = new JsonObject();
        for (String n : names) {
            o.addProperty(n, req.get(n));
        }
        return o;
    }

    /** Keeps an uploaded file, served under /files/, and answers its URL. */
    public String keep(String name, byte[] bytes) {
        String path = "/files/" + name + "_" + System.currentTimeMillis() + ".jpg";
        downloads.put(path, bytes);
        return System.getProperty("weizhic.api.host", "") + path;
    }

    public String newToken() {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.add(t);
        return t;
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        byte[] download = downloads.get(ex.getRequestURI().getPath());
        if (download != null) {
            received.add(new Req(ex.getRequestURI().getPath(), new LinkedHashMap<String, String>(), new LinkedHashMap<String, byte[]>()));
            String type = URLConnection.guessContentTypeFromName(ex.getRequestURI().getPath());
            ex.getResponseHeaders().set("Content-Type", type != null ? type : "application/vnd.android.package-archive");
            ex.sendResponseHeaders(200, download.length);
            ex.getResponseBody().write(download);
            ex.close();
            return;
        }
        JsonObject reply;
        int status = 200;
        try {
            Map<String, String> params = new LinkedHashMap<String, String>();
            Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
            String query = ex.getRequestURI().getRawQuery();
            if (query != null) {
                parseQuery(query, params);
            }
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), params, files);
            } else if (type != null && type.startsWith("application/x-www-form-urlencoded") && body.length > 0) {
                parseQuery(new String(body, StandardCharsets.ISO_8859_1), params);
            }
            String path = ex.getRequestURI().getPath();
            Req req = new Req(path, params, files);
            received.add(req);
            Route route = routes.get(path);
            if (route == null) {
                System.err.println("stand-in: no route for " + path);
                status = 404;
                reply = fail("no such path: " + path);
            } else if (!signed(params, type != null && type.startsWith("multipart/form-data"))) {
                reply = fail("签名错误");
            } else if (params.containsKey("token") && params.get("token").length() > 0 && !tokens.contains(params.get("token"))) {
                reply = fail("登录已过期,请重新登录");
                reply.addProperty("code", -11);
            } else {
                synchronized (this) {
                    reply = route.handle(req);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = fail(e.toString());
        }
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    /** The signature is the MD5 of the other parameters, key then value, in sorted key order; uploads may go unsigned. */
    static boolean signed(Map<String, String> params, boolean upload) throws Exception {
        String given = params.get("signature");
        if (given == null) {
            return upload;
        }
        String[] keys = params.keySet().toArray(new String[0]);
        Arrays.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String k : keys) {
            if (!k.equals("signature")) {
                sb.append(k).append(params.get(k));
            }
        }
        return given.equals(md5(sb.toString()));
    }

    public static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : d) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    private static void parseQuery(String query, Map<String, String> params) throws IOException {
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params, Map<String, byte[]> files) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break; // the close delimiter: what follows is the epilogue
            }
            int next = indexOf(body, delim, start);
            int end = next < 0 ? body.length : next;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd > 0 && headerEnd < end) {
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                int from = headerEnd + 4;
                int to = end;
                if (to - 2 >= from && body[to - 2] == '\r' && body[to - 1] == '\n') {
                    to -= 2;
                }
                String name = attr(headers, "name");
                if (name != null) {
                    byte[] value = Arrays.copyOfRange(body, from, to);
                    if (attr(headers, "filename") != null) {
                        files.put(name, value);
                    } else {
                        params.put(name, new String(value, StandardCharsets.UTF_8));
                    }
                }
            }
            pos = next;
        }
    }

    private static String attr(String headers, String name) {
        int i = headers.indexOf("; " + name + "=\"");
        if (i < 0) {
            return null;
        }
        int from = i + name.length() + 4;
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
