// Stand-in for the app's API server (speed_api.php), which can't be had here; see README.
package stubserver;

import com.google.gson.*;
import com.sun.net.httpserver.*;

import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;

/**
 * Runs a loopback HTTP endpoint on a free port that answers from a JSON data file read once at
 * construction. Each request's Base64 form field is decoded and its MD5 signature checked, then
 * method_name picks a reply built from the channels, categories, banners or app data, wrapped
 * under one root key; unknown methods get 400.
 */
public class ApiServer {
    public static final String SIGN_KEY = "YOUR_SIGN_KEY";
    public static final String DEFAULT_DATA = "stubs/stubserver/data.json";
    public static final int PAGE_SIZE = 10;
    public static final int HOME_LIST_SIZE = 5;
    private static final String[] CHANNEL = {"id", "name", "url", "image", "video_type", "total_views"};
    private static final String[] CATEGORY = {"cid", "category_name", "category_image", "category_image_thumb"};
    private static final String[] BANNER = {"bid", "banner_title", "banner_sort_info", "banner_image"};

    private final HttpServer server;
    private final JsonObject data;

    private ApiServer(String dataFile) throws IOException {
        data = JsonParser.parseString(Files.readString(Path.of(dataFile))).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/speed_api.php", this::handle);
        server.start();
    }

    public static ApiServer start() throws IOException {
        return start(DEFAULT_DATA);
    }

    public static ApiServer start(String dataFile) throws IOException {
        return new ApiServer(dataFile);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/speed_api.php";
    }

    public void stop() {
        server.stop(0);
    }

    /** The request's form field "data" (Base64 of a JSON object) decoded; null if absent or undecodable. */
    static JsonObject decode(HttpExchange ex) {
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : body.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2 && URLDecoder.decode(kv[0], StandardCharsets.UTF_8).equals("data")) {
                    byte[] json = Base64.getMimeDecoder().decode(URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
                    return JsonParser.parseString(new String(json, StandardCharsets.UTF_8)).getAsJsonObject();
                }
            }
        } catch (IOException | RuntimeException e) {
            // undecodable: the caller refuses it
        }
        return null;
    }

    static String field(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** Sends {"nemosofts": answer} as JSON. */
    static void send(HttpExchange ex, int code, JsonElement answer) throws IOException {
        JsonObject root = new JsonObject();
        root.add("nemosofts", answer);
        byte[] bytes = root.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static JsonArray failure(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("success", "0");
        o.addProperty("msg", msg);
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
    }

    static String md5(String s) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        JsonObject req = decode(ex);
        // A request passes only when the MD5 hex of SIGN_KEY followed by its salt equals its sign;
        // a missing field reads as empty, and a missing or undecodable body gets 403.
        if (req == null || !md5(SIGN_KEY + field(req, "salt")).equals(field(req, "sign"))) {
            send(ex, 403, failure("Invalid sign"));
            return;
        }
        JsonElement answer = answer(field(req, "method_name"), req);
        send(ex, answer == null ? 400 : 200, answer == null ? failure("Unknown method") : answer);
    }

    private JsonElement answer(String method, JsonObject req) {
        List<JsonObject> channels = list("channels");
        switch (method) {
            case "get_home":
                JsonObject home = new JsonObject();
                JsonArray banners = new JsonArray();
                for (JsonObject b : list("home_banners")) {
                    List<JsonObject> songs = new ArrayList<>();
                    for (JsonElement id : b.getAsJsonArray("channel_ids")) {
                        channels.stream().filter(c -> field(c, "id").equals(id.getAsString())).forEach(songs::add);
                    }
                    JsonObject banner = pick(b, BANNER);
                    banner.addProperty("total_songs", String.valueOf(songs.size()));
                    banner.add("songs_list", pickAll(songs, CHANNEL));
                    banners.add(banner);
                }
                home.add("home_banner", banners);
                home.add("latest", pickAll(top(channels, "id"), CHANNEL));
                home.add("most_view", pickAll(top(channels, "total_views"), CHANNEL));
                return home;
            case "cat_list":
                return pickAll(page(list("categories"), req), CATEGORY);
            case "cat_tv":
                String catId = field(req, "cat_id");
                return pickAll(page(channels.stream().filter(c -> field(c, "cat_id").equals(catId)).toList(), req), CHANNEL);
            case "all":
                return pickAll(page(channels, req), CHANNEL);
            case "app_details":
                JsonArray app = new JsonArray();
                app.add(pick(data.getAsJsonObject("app"), "app_company", "app_email", "app_website", "app_contact"));
                return app;
            default:
                return null;
        }
    }

    private List<JsonObject> list(String key) {
        List<JsonObject> out = new ArrayList<>();
        data.getAsJsonArray(key).forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    /** The HOME_LIST_SIZE channels with the highest numeric value of key. */
    private static List<JsonObject> top(List<JsonObject> channels, String key) {
        List<JsonObject> sorted = new ArrayList<>(channels);
        sorted.sort(Comparator.comparingLong((JsonObject c) -> Long.parseLong(field(c, key))).reversed());
        return sorted.subList(0, Math.min(HOME_LIST_SIZE, sorted.size()));
    }

    private static <T> List<T> page(List<T> items, JsonObject req) {
        String p = field(req, "page");
        // Page is 1 unless given as 1 to 6 digits, and 0 also becomes 1; with PAGE_SIZE 10, page 3
        // yields items 20 to 29, and a page past the end yields an empty list.
        int page = p.matches("[0-9]{1,6}") ? Math.max(1, Integer.parseInt(p)) : 1;
        long from = (long) (page - 1) * PAGE_SIZE;
        return from >= items.size() ? List.of() : items.subList((int) from, (int) Math.min(from + PAGE_SIZE, items.size()));
    }

    private static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            o.addProperty(k, field(src, k));
        }
        return o;
    }

    private static JsonArray pickAll(List<JsonObject> items, String... keys) {
        JsonArray out = new JsonArray();
        items.forEach(i -> out.add(pick(i, keys)));
        return out;
    }
}
