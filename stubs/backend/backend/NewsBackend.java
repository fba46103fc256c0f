// Stand-in for the news backend (https://multilingual.news.cn/backend/...) that can't be had here; used by the tests and the start command.
// It also answers the older micro-service paths (/backend/micro-*) in their envelope {"code":200,"msg":"","data":...}.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NewsBackend {

    private static final Pattern IMG = Pattern.compile("/img/(\\d{1,4})x(\\d{1,4})/([0-9a-fA-F]{6})\\.png");
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer server;
    private final ExecutorService executor;

    private final List<JsonObject> channels = new ArrayList<>();
    private final List<JsonObject> banners = new ArrayList<>();
    private final Map<String, JsonObject> articles = new LinkedHashMap<>(); // id -> article, file order
    private final Map<String, List<String>> favourites = new HashMap<>(); // device-token -> ids, oldest first
    private final Map<String, Integer> browseCounts = new HashMap<>();
    private final Map<String, Integer> shareCounts = new HashMap<>();
    private final Map<String, List<String>> subscriptions = new HashMap<>(); // device-token -> channel ids, oldest first
    private final JsonObject version;
    private final String shareUrl;
    private int appStyle;

    /** An answer with a code other than "00000". */
    private static final class ApiError extends Exception {
        final String code;

        ApiError(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    private NewsBackend() throws IOException {
        JsonObject data;
        try (InputStream in = NewsBackend.class.getResourceAsStream("/backend/news-data.json")) {
            if (in == null) throw new IOException("resource /backend/news-data.json not found");
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        appStyle = data.get("appStyle").getAsInt();
        version = data.getAsJsonObject("version");
        shareUrl = data.get("shareUrl").getAsString();
        for (JsonElement e : data.getAsJsonArray("channels")) channels.add(e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("banners")) banners.add(e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("articles")) {
            JsonObject a = e.getAsJsonObject();
            articles.put(a.get("id").getAsString(), a);
        }
        for (JsonObject a : articles.values()) {
            if (!a.has("relevantArticles")) continue;
            for (JsonElement id : a.getAsJsonArray("relevantArticles")) {
                if (!articles.containsKey(id.getAsString())) throw new IOException("unknown relevant article " + id);
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "news-backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    public static NewsBackend start() {
        try {
            NewsBackend backend = new NewsBackend();
            backend.server.start();
            return backend;
        } catch (IOException e) {
            throw new IllegalStateException("could not start the news backend stand-in", e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public synchronized void setAppStyle(int appStyle) {
        this.appStyle = appStyle;
    }

    /** Ids of this device's favourites in the order they were added (oldest first). */
    public synchronized List<String> collected(String deviceToken) {
        return new ArrayList<>(favourites.getOrDefault(deviceToken, new ArrayList<>()));
    }

    /** How many times the article was shared. */
    public synchronized int shares(String id) {
        return shareCounts.getOrDefault(id, 0);
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/img/")) {
                serveImage(ex, path);
                return;
            }
            String device = ex.getRequestHeaders().getFirst("device-token");
            if (device == null) device = "";
            boolean micro = path.startsWith("/backend/micro-");
            JsonObject answer = new JsonObject();
            try {
                Map<String, String> fields = parseForm(ex.getRequestURI().getRawQuery());
                if ("POST".equals(ex.getRequestMethod())) {
                    String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                    String type = ex.getRequestHeaders().getFirst("Content-Type");
                    fields.putAll(type != null && type.startsWith("application/json") ? parseJson(body) : parseForm(body));
                }
                JsonElement data;
                synchronized (this) {
                    data = micro ? routeMicro(ex.getRequestMethod(), path, fields, device)
                            : route(ex.getRequestMethod(), path, fields, device);
                }
                answer.add("code", micro ? new JsonPrimitive(200) : new JsonPrimitive("00000"));
                answer.addProperty(micro ? "msg" : "message", "");
                answer.add("data", data == null ? JsonNull.INSTANCE : data);
            } catch (ApiError e) {
                // The older envelope's code is the number in ours: A0404 -> 404.
                answer.add("code", micro ? new JsonPrimitive(Integer.parseInt(e.code.substring(2))) : new JsonPrimitive(e.code));
                answer.addProperty(micro ? "msg" : "message", e.getMessage());
                answer.add("data", JsonNull.INSTANCE);
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private JsonElement route(String method, String path, Map<String, String> f, String device) throws ApiError {
        switch (path) {
            case "/backend/channel":
                requireMethod(method, "GET");
                return channelList();
            case "/backend/article":
                requireMethod(method, "GET");
                return articleList(f, device);
            case "/backend/article/search":
                requireMethod(method, "GET");
                return search(f, device);
            case "/backend/article/collected":
                requireMethod(method, "GET");
                return favouriteList(f, device);
            case "/backend/article/collect":
                requireMethod(method, "POST");
                return addFavourite(f, device);
            case "/backend/article/collect/cancel":
                requireMethod(method, "POST");
                return deleteFavourites(required(f, "articleId"), device);
            case "/backend/banner":
                requireMethod(method, "GET");
                return bannerList();
            case "/backend/collect":
                if ("POST".equals(method)) return addFavourite(f, device);
                if ("DELETE".equals(method)) return deleteFavourite(f, device);
                requireMethod(method, "GET");
                return favouriteList(f, device);
            case "/backend/browse":
                requireMethod(method, "POST");
                return count(browseCounts, required(f, "articleId"));
            case "/backend/version/latest":
                requireMethod(method, "GET");
                return latestVersion(f);
            default:
                if (path.startsWith("/backend/article/") && path.length() > "/backend/article/".length()) {
                    requireMethod(method, "GET");
                    return detail(path.substring("/backend/article/".length()), device);
                }
                throw new ApiError("A0404", "No such path: " + path);
        }
    }

    /** The older micro-service paths (ApiStore), answered in the envelope {"code":200,"msg":"","data":...}. */
    private JsonElement routeMicro(String method, String path, Map<String, String> f, String device) throws ApiError {
        switch (path) {
            case "/backend/micro-article/channel/getArticlesOfSpecialChannelPage":
                requireMethod(method, "GET");
                return specialChannelPage(f, device);
            case "/backend/micro-article/subscribe/getUserSubscribedList":
                requireMethod(method, "GET");
                return subscribedList(f, device);
            case "/backend/micro-article/subscribe/channel/doSubscribe":
                requireMethod(method, "POST");
                return subscribe(f, device, true);
            case "/backend/micro-article/subscribe/channel/cancle":
                requireMethod(method, "POST");
                return subscribe(f, device, false);
            case "/backend/micro-article/subscribe/article/collect":
                requireMethod(method, "POST");
                return addFavourite(required(f, "thirdUuid"), device);
            case "/backend/micro-article/subscribe/article/cancleCollect":
                requireMethod(method, "POST");
                return deleteFavourites(required(f, "thirdUuid"), device);
            case "/backend/micro-statistics/statistics/shareArticle":
                requireMethod(method, "POST");
                return count(shareCounts, required(f, "articleUuid"));
            case "/backend/micro-statistics/statistics/accessArticleDetail":
                requireMethod(method, "POST");
                return count(browseCounts, required(f, "articleUuid"));
            case "/backend/micro-user/version/checkAppVersion":
                requireMethod(method, "GET");
                return appVersion(f);
            default:
                throw new ApiError("A0404", "No such path: " + path);
        }
    }

    // ---------------------------------------------------------------- endpoints

    private JsonElement channelList() {
        JsonArray out = new JsonArray();
        for (JsonObject c : channels) {
            JsonObject o = new JsonObject();
            o.addProperty("id", c.get("id").getAsString());
            o.addProperty("name", c.get("name").getAsString());
            out.add(o);
        }
        return out;
    }

    private JsonElement articleList(Map<String, String> f, String device) throws ApiError {
        String channelId = channel(required(f, "channelId")).get("id").getAsString();
        return listJson(page(channelArticles(channelId), f), device);
    }

    private JsonElement search(Map<String, String> f, String device) throws ApiError {
        String word = required(f, "title").toLowerCase(Locale.ROOT);
        List<JsonObject> matches = new ArrayList<>();
        for (JsonObject a : articles.values()) {
            if (a.get("title").getAsString().toLowerCase(Locale.ROOT).contains(word)) matches.add(a);
        }
        List<JsonObject> slice = page(newestFirst(matches), f);
        JsonObject out = new JsonObject();
        out.addProperty("total", String.valueOf(matches.size()));
        out.add("articles", listJson(slice, device));
        return out;
    }

    private JsonElement detail(String id, String device) throws ApiError {
        JsonObject a = article(id);
        boolean link = "1".equals(a.get("link").getAsString());
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("title", a.get("title").getAsString());
        o.addProperty("content", link ? a.get("linkUrl").getAsString()
                : a.get("content").getAsString().replace("src=\"/", "src=\"" + url() + "/"));
        o.addProperty("sourceName", a.get("sourceName").getAsString());
        o.addProperty("publishTime", a.get("publishTime").getAsLong());
        o.addProperty("link", link ? 1 : 0);
        o.addProperty("isCollected", isFavourite(device, id));
        o.addProperty("collected", isFavourite(device, id));
        o.addProperty("type", a.get("type").getAsInt());
        o.addProperty("showType", a.get("showType").getAsInt());
        o.addProperty("cover", absolute(a.get("cover").getAsString()));
        o.addProperty("linkUrl", a.get("linkUrl").getAsString());
        o.addProperty("mediaUrl", a.get("mediaUrl").getAsString());
        o.addProperty("size", a.get("size").getAsString());
        o.addProperty("author", text(a, "author"));
        o.addProperty("shareUrl", shareUrl(a));
        return o;
    }

    private JsonElement bannerList() {
        JsonArray out = new JsonArray();
        for (JsonObject b : banners) {
            JsonObject o = new JsonObject();
            o.addProperty("cover", absolute(b.get("cover").getAsString()));
            o.addProperty("linkUrl", b.get("linkUrl").getAsString());
            // What the older version reads of a banner (an article that is a link).
            o.addProperty("id", b.get("id").getAsString());
            o.addProperty("title", b.get("title").getAsString());
            o.addProperty("link", 1);
            o.addProperty("shareUrl", b.get("linkUrl").getAsString());
            out.add(o);
        }
        return out;
    }

    private JsonElement addFavourite(Map<String, String> f, String device) throws ApiError {
        return addFavourite(required(f, "articleId"), device);
    }

    private JsonElement addFavourite(String id, String device) throws ApiError {
        article(id);
        List<String> ids = favourites.computeIfAbsent(device, k -> new ArrayList<>());
        if (!ids.contains(id)) ids.add(id);
        return null;
    }

    private JsonElement deleteFavourite(Map<String, String> f, String device) throws ApiError {
        String id = required(f, "articleId");
        article(id);
        List<String> ids = favourites.get(device);
        if (ids != null) ids.remove(id);
        return null;
    }

    /** Removes each id of a comma-separated list ("a,b," as the older favourites screen sends it). */
    private JsonElement deleteFavourites(String list, String device) throws ApiError {
        List<String> remove = new ArrayList<>();
        for (String id : list.split(",")) {
            if (id.trim().isEmpty()) continue;
            article(id.trim());
            remove.add(id.trim());
        }
        if (remove.isEmpty()) throw new ApiError("A0400", "No article given");
        List<String> ids = favourites.get(device);
        if (ids != null) ids.removeAll(remove);
        return null;
    }

    private JsonElement favouriteList(Map<String, String> f, String device) throws ApiError {
        return listJson(page(favouriteArticles(device), f), device);
    }

    private JsonElement latestVersion(Map<String, String> f) throws ApiError {
        int systemType = number(f, "systemType", version.get("systemType").getAsInt());
        if (systemType != version.get("systemType").getAsInt()) {
            throw new ApiError("A0404", "No version for systemType: " + systemType);
        }
        JsonObject v = new JsonObject();
        v.addProperty("appStyle", appStyle);
        v.addProperty("version", version.get("version").getAsString());
        v.addProperty("downloadUrl", version.get("downloadUrl").getAsString());
        v.addProperty("packMd5", version.get("packMd5").getAsString());
        v.addProperty("systemType", systemType);
        return v;
    }

    // ---------------------------------------------------------------- older micro-service endpoints

    /** {"channelDetails":[...]}: a channel's articles, paged by pageNum/pageSize. */
    private JsonElement specialChannelPage(Map<String, String> f, String device) throws ApiError {
        String channelId = channel(required(f, "channelId")).get("id").getAsString();
        JsonObject out = new JsonObject();
        out.add("channelDetails", oldListJson(oldPage(channelArticles(channelId), f), device));
        return out;
    }

    /** subType 1: this device's favourites (newest first); 2: its subscribed channels, each as {"channelId", "title"}. */
    private JsonElement subscribedList(Map<String, String> f, String device) throws ApiError {
        String subType = required(f, "subType");
        if ("1".equals(subType)) return oldListJson(oldPage(favouriteArticles(device), f), device);
        if (!"2".equals(subType)) throw new ApiError("A0400", "Invalid subType: " + subType);
        List<JsonObject> list = new ArrayList<>();
        for (String id : subscriptions.getOrDefault(device, new ArrayList<>())) list.add(channel(id));
        JsonArray out = new JsonArray();
        for (JsonObject c : oldPage(list, f)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", c.get("id").getAsInt());
            o.addProperty("uuid", c.get("id").getAsString());
            o.addProperty("articleUuid", c.get("id").getAsString());
            o.addProperty("channelId", c.get("id").getAsInt());
            o.addProperty("title", c.get("name").getAsString());
            out.add(o);
        }
        return out;
    }

    private JsonElement subscribe(Map<String, String> f, String device, boolean on) throws ApiError {
        String id = channel(required(f, "thirdUuid")).get("id").getAsString();
        List<String> ids = subscriptions.computeIfAbsent(device, k -> new ArrayList<>());
        if (on && !ids.contains(id)) ids.add(id);
        if (!on) ids.remove(id);
        return null;
    }

    /** One more view or share of the article id (articleId, or articleUuid in the older body); answers the new count. */
    private JsonElement count(Map<String, Integer> counts, String id) throws ApiError {
        article(id);
        int count = counts.getOrDefault(id, 0) + 1;
        counts.put(id, count);
        return GSON.toJsonTree(count);
    }

    /** The latest version in the older names; appCssType 0 is the colourless style (appStyle 2). */
    private JsonElement appVersion(Map<String, String> f) throws ApiError {
        int type = number(f, "type", version.get("systemType").getAsInt());
        if (type != version.get("systemType").getAsInt()) throw new ApiError("A0404", "No version for type: " + type);
        JsonObject v = new JsonObject();
        v.addProperty("type", type);
        v.addProperty("showVersion", version.get("showVersion").getAsString());
        v.addProperty("innerVersion", version.get("version").getAsString());
        v.addProperty("apkFile", version.get("downloadUrl").getAsString());
        v.addProperty("packMd5", version.get("packMd5").getAsString());
        v.addProperty("appCssType", appStyle == 2 ? 0 : 1);
        return v;
    }

    // ---------------------------------------------------------------- helpers

    private JsonArray listJson(List<JsonObject> list, String device) {
        JsonArray out = new JsonArray();
        for (JsonObject a : list) out.add(itemJson(a, device, true));
        return out;
    }

    /** A list article; a topic article carries its relevantArticles (one level deep). */
    private JsonObject itemJson(JsonObject a, String device, boolean withRelevant) {
        String id = a.get("id").getAsString();
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("title", a.get("title").getAsString());
        o.addProperty("type", a.get("type").getAsString());
        o.addProperty("mediaUrl", a.get("mediaUrl").getAsString());
        o.addProperty("collected", isFavourite(device, id));
        o.addProperty("collectedType", false);
        o.addProperty("showType", a.get("showType").getAsString());
        o.addProperty("cover", absolute(a.get("cover").getAsString()));
        o.addProperty("size", a.get("size").getAsString());
        o.addProperty("linkUrl", a.get("linkUrl").getAsString());
        o.addProperty("height", a.get("height").getAsInt());
        o.addProperty("width", a.get("width").getAsInt());
        o.addProperty("link", a.get("link").getAsString());
        o.addProperty("publishTime", a.get("publishTime").getAsLong());
        o.addProperty("isCollected", isFavourite(device, id));
        o.addProperty("sourceName", a.get("sourceName").getAsString());
        o.addProperty("author", text(a, "author"));
        o.addProperty("duration", text(a, "duration"));
        o.addProperty("shareUrl", shareUrl(a));
        if (a.has("topic")) {
            o.addProperty("topic", a.get("topic").getAsString());
            if (withRelevant) {
                JsonArray children = new JsonArray();
                for (JsonObject c : relevant(a)) children.add(itemJson(c, device, false));
                o.add("relevantArticles", children);
            }
        }
        return o;
    }

    private JsonArray oldListJson(List<JsonObject> list, String device) {
        JsonArray out = new JsonArray();
        for (JsonObject a : list) out.add(oldItemJson(a, device, true));
        return out;
    }

    /** A list article in the older names (uuid, articleUuid, isLink, url, hasCollected, channelId). */
    private JsonObject oldItemJson(JsonObject a, String device, boolean withRelevant) {
        String id = a.get("id").getAsString();
        JsonObject o = new JsonObject();
        o.addProperty("id", a.get("id").getAsInt());
        o.addProperty("uuid", id);
        o.addProperty("articleUuid", id);
        o.addProperty("channelId", a.get("channel").getAsInt());
        o.addProperty("mainChannelId", a.get("channel").getAsInt());
        o.addProperty("type", a.get("type").getAsInt());
        o.addProperty("showType", a.get("showType").getAsInt());
        o.addProperty("title", a.get("title").getAsString());
        o.addProperty("cover", absolute(a.get("cover").getAsString()));
        o.addProperty("isLink", "1".equals(a.get("link").getAsString()));
        o.addProperty("url", a.get("linkUrl").getAsString());
        o.addProperty("sourceName", a.get("sourceName").getAsString());
        o.addProperty("author", text(a, "author"));
        o.addProperty("publishTime", a.get("publishTime").getAsLong());
        o.addProperty("mediaUrl", a.get("mediaUrl").getAsString());
        o.addProperty("duration", text(a, "duration"));
        o.addProperty("size", a.get("size").getAsString());
        o.addProperty("shareUrl", shareUrl(a));
        o.addProperty("hasCollected", isFavourite(device, id));
        o.addProperty("topic", text(a, "topic")); // "" when none: a merged run takes its first topic as its name
        if (a.has("topic")) {
            if (withRelevant) {
                JsonArray children = new JsonArray();
                for (JsonObject c : relevant(a)) children.add(oldItemJson(c, device, false));
                o.add("relevantArticles", children);
            }
        }
        return o;
    }

    private List<JsonObject> relevant(JsonObject a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement id : a.getAsJsonArray("relevantArticles")) out.add(articles.get(id.getAsString()));
        return out;
    }

    private List<JsonObject> channelArticles(String channelId) {
        List<JsonObject> matches = new ArrayList<>();
        for (JsonObject a : articles.values()) {
            if (a.get("channel").getAsString().equals(channelId)) matches.add(a);
        }
        return newestFirst(matches);
    }

    /** This device's favourites, the latest added first. */
    private List<JsonObject> favouriteArticles(String device) {
        List<JsonObject> list = new ArrayList<>();
        List<String> ids = favourites.getOrDefault(device, new ArrayList<>());
        for (int i = ids.size() - 1; i >= 0; i--) list.add(articles.get(ids.get(i)));
        return list;
    }

    private JsonObject channel(String id) throws ApiError {
        // The other version's built-in tabs name channels 1 to 7, which its HomeActivity treats as 201 to 207
        // (1/201 home, 6/206 video).
        String wanted = id.matches("[1-7]") ? String.valueOf(200 + Integer.parseInt(id)) : id;
        for (JsonObject c : channels) {
            if (c.get("id").getAsString().equals(wanted)) return c;
        }
        throw new ApiError("A0404", "Channel not found: " + id);
    }

    private String shareUrl(JsonObject a) {
        return "1".equals(a.get("link").getAsString()) ? a.get("linkUrl").getAsString()
                : shareUrl + a.get("id").getAsString() + ".html";
    }

    private static String text(JsonObject a, String name) {
        return a.has(name) ? a.get(name).getAsString() : "";
    }

    private static List<JsonObject> newestFirst(List<JsonObject> list) {
        list.sort(Comparator.comparingLong((JsonObject a) -> a.get("publishTime").getAsLong()).reversed());
        return list;
    }

    /** 1-based page of `size` items; page and size default to 1 and 10. */
    private static List<JsonObject> page(List<JsonObject> list, Map<String, String> f) throws ApiError {
        return page(list, number(f, "page", 1), number(f, "size", 10));
    }

    /** The same, with the older names pageNum and pageSize. */
    private static List<JsonObject> oldPage(List<JsonObject> list, Map<String, String> f) throws ApiError {
        return page(list, number(f, "pageNum", 1), number(f, "pageSize", 10));
    }

    private static List<JsonObject> page(List<JsonObject> list, int page, int size) {
        long from = (long) (page - 1) * size;
        if (from >= list.size()) return new ArrayList<>();
        return new ArrayList<>(list.subList((int) from, (int) Math.min(list.size(), from + size)));
    }

    private static int number(Map<String, String> f, String name, int fallback) throws ApiError {
        String v = f.get(name);
        if (v == null || v.isEmpty()) return fallback;
        try {
            int n = Integer.parseInt(v.trim());
            if (n >= 1) return n;
        } catch (NumberFormatException ignored) {
        }
        throw new ApiError("A0400", "Invalid " + name + ": " + v);
    }

    private static String required(Map<String, String> f, String name) throws ApiError {
        String v = f.get(name);
        if (v == null) throw new ApiError("A0400", "Missing field: " + name);
        return v;
    }

    private static void requireMethod(String method, String expected) throws ApiError {
        if (!expected.equals(method)) throw new ApiError("A0405", "Method not allowed: " + method);
    }

    private JsonObject article(String id) throws ApiError {
        JsonObject a = articles.get(id);
        if (a == null) throw new ApiError("A0404", "Article not found: " + id);
        return a;
    }

    private boolean isFavourite(String device, String id) {
        List<String> ids = favourites.get(device);
        return ids != null && ids.contains(id);
    }

    private String absolute(String link) {
        return link.startsWith("/") ? url() + link : link;
    }

    /** The top-level fields of a JSON object body, as strings. */
    private static Map<String, String> parseJson(String body) throws ApiError {
        Map<String, String> out = new HashMap<>();
        JsonElement json;
        try {
            json = JsonParser.parseString(body);
        } catch (RuntimeException e) {
            throw new ApiError("A0400", "Invalid JSON body");
        }
        if (!json.isJsonObject()) throw new ApiError("A0400", "Invalid JSON body");
        for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
            if (e.getValue().isJsonPrimitive()) out.put(e.getKey(), e.getValue().getAsString());
        }
        return out;
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return out;
    }

    private static void serveImage(HttpExchange ex, String path) throws IOException {
        Matcher m = IMG.matcher(path);
        int w = 0, h = 0;
        if (m.matches()) {
            w = Integer.parseInt(m.group(1));
            h = Integer.parseInt(m.group(2));
        }
        if (!"GET".equals(ex.getRequestMethod()) || w < 1 || h < 1 || w > 2000 || h > 2000) {
            send(ex, 404, "text/plain; charset=utf-8", ("No such image: " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(Integer.parseInt(m.group(3), 16)));
        g.fillRect(0, 0, w, h);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        send(ex, 200, "image/png", png.toByteArray());
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
