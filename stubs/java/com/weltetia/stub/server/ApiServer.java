// Stand-in for the absent API servers (the portal and commonNew hosts of the in-house SDK): a small
// HTTP server on 127.0.0.1 that answers POST /api?functionId=<id> (JSON params in the body) by
// computing the reply from the request and the made-up data in stubs/data/api-data.json, and serves
// GET /img/<file> from the img/ folder next to the data file. "{host}" in the data becomes
// http://127.0.0.1:<port>. Follow state lives for the run only.
// Settings (system properties): api.port (0 = any free port), api.data (data file, default
// stubs/data/api-data.json), api.followLimit (most authors one may follow, default 1000).
// Replies carry code "0"; bad input gets {code, msg} with HTTP status 400, which HttpGroup hands to
// the listener's onError (an unknown functionId gets 404).
package com.weltetia.stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ApiServer {

    private final HttpServer server;
    private final File imgDir;
    /** The server's clock at start: the data's publishIn minutes count from it. */
    private final long startTime = System.currentTimeMillis();
    private final int followLimit = Integer.getInteger("api.followLimit", 1000);
    private final JSONObject data;
    private final Map<String, JSONObject> tabs;
    private final Map<String, JSONObject> authors;
    final Map<String, JSONObject> lives;
    private final Set<String> followed = new LinkedHashSet<>();
    private final FeedApi feed;
    private final PredictApi predict;
    private final VideoApi videos;

    private ApiServer(File dataFile, int port) throws IOException {
        data = JSON.parseObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8), Feature.OrderedField);
        imgDir = new File(dataFile.getAbsoluteFile().getParentFile(), "img");
        tabs = index(data.getJSONArray("tabs"), "id");
        authors = index(data.getJSONArray("authors"), "authorId");
        lives = index(data.getJSONArray("lives"), "id");
        followed.addAll(data.getJSONArray("followed").toJavaList(String.class));
        feed = new FeedApi(data, followed);
        predict = new PredictApi(this, data, feed);
        videos = new VideoApi(data, feed);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // No executor: requests are answered one at a time on the server's thread, so the follow
        // state needs no locking.
        server.createContext("/api", this::api);
        server.createContext("/img/", this::img);
        // Started from a daemon thread, so the server's thread is a daemon too and a missed stop()
        // does not keep the JVM alive.
        Thread starter = new Thread(server::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Starts the server with the settings from the system properties (see the top comment). */
    public static ApiServer start() {
        String path = System.getProperty("api.data", "stubs/data/api-data.json");
        try {
            return new ApiServer(new File(path), Integer.getInteger("api.port", 0));
        } catch (IOException e) {
            throw new UncheckedIOException("API stand-in server could not start (data " + path + ")", e);
        }
    }

    /** "127.0.0.1:port", the value for the system property jd.api.host. */
    public String getHost() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Starts the server, prints its host and runs until the process is stopped. */
    public static void main(String[] args) throws InterruptedException {
        System.out.println(start().getHost());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- HTTP

    private void api(HttpExchange exchange) throws IOException {
        int status = 200;
        JSONObject reply = new JSONObject(true);
        reply.put("code", "0");
        try {
            answer(query(exchange, "functionId"), body(exchange), reply);
        } catch (ApiError e) {
            status = e.status;
            reply.clear();
            reply.put("code", e.code);
            reply.put("msg", e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            reply.clear();
            reply.put("code", "-2");
            reply.put("msg", "server error: " + e);
        }
        // Rows share parts of the data (a live in two floors), so references are written out in full.
        String text = JSON.toJSONString(reply, SerializerFeature.DisableCircularReferenceDetect).replace("{host}", "http://" + getHost());
        send(exchange, status, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private void img(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/img/".length());
        File file = new File(imgDir, name);
        if (!name.matches("[\\w.-]+") || !file.isFile()) {
            send(exchange, 404, "text/plain", ("no image " + name).getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "image/png", Files.readAllBytes(file.toPath()));
        }
    }

    private void answer(String functionId, JSONObject p, JSONObject reply) {
        switch (functionId) {
            case "discoveryLiveListHead":
                head(p, reply);
                break;
            case "discoveryLiveListWithTab":
                JSONObject tab = tab(p);
                if ("2".equals(tab.getString("type"))) {
                    followTab(p, reply);
                } else {
                    reply.put("abTestValue", data.getIntValue("abTestValue"));
                    page(p, reply, floors(tab, p.getString("innerAnchor")));
                }
                break;
            case "discoveryLiveCommingList":
                page(p, reply, upcomingRows(tab(p)));
                break;
            case "discoveryFollow":
                follow(p, reply);
                break;
            case "channelFollow":
                channelFollow(p, reply);
                break;
            case "discVideoDetailList":
            case "commentList":
            case "addCart":
            case "storeContent":
                feed.answer(functionId, p, reply);
                break;
            case "jdDiscoveryFloorWithList":
            case "discVideoIndex":
            case "discVideoVertList":
            case "discVideoPlayInfo":
                videos.answer(functionId, p, reply);
                break;
            case "discVideoPopularList":
                new RankApi(data, videos).answer(p, reply);
                break;
            case "discSmallVideoList":
                new SmallVideoApi(data, feed, followed).answer(p, reply);
                break;
            case "discoveryLivePreview":
            case "discoveryLiveCoupon":
            case "discoveryFollowShop":
                predict.answer(functionId, p, reply);
                break;
            default:
                throw new ApiError(404, "-1", "unknown functionId: " + functionId);
        }
    }

    // ---------------------------------------------------------------- function ids

    /** discoveryLiveListHead {lastTime}: popup, share info and the tabs; the follow tab gets a red point when a followed author has a live published after lastTime. */
    private void head(JSONObject p, JSONObject reply) {
        long lastTime = number(p, "lastTime", 0, 0, Long.MAX_VALUE);
        boolean newFollowLive = false;
        for (JSONObject live : lives.values()) {
            long publishTime = startTime + live.getLongValue("publishIn") * 60000L;
            newFollowLive |= live.getIntValue("status") != 0 && followed.contains(live.getString("authorId")) && publishTime > lastTime;
        }
        reply.put("webView", JSON.toJSONString(data.get("webView")));
        reply.put("shareInfo", data.get("shareInfo"));
        JSONArray list = new JSONArray();
        for (JSONObject tab : tabs.values()) {
            JSONObject entry = new JSONObject(true);
            for (String key : new String[] {"id", "name", "icon", "type", "order"}) {
                entry.put(key, tab.get(key));
            }
            entry.put("redPoint", "2".equals(tab.getString("type")) && newFollowLive ? "1" : "0");
            list.add(entry);
        }
        reply.put("list", list);
    }

    /** A normal tab's floors in order; innerAnchor (a live id) puts that live first. */
    private List<Object> floors(JSONObject tab, String anchor) {
        List<Object> out = new ArrayList<>();
        if (anchor != null && lives.containsKey(anchor) && lives.get(anchor).getIntValue("status") != 0) {
            out.add(live(anchor));
        }
        for (Object item : tab.getJSONArray("floors")) {
            if (item instanceof String) {
                if (!item.equals(anchor)) {
                    out.add(live((String) item));
                }
                continue;
            }
            JSONObject floor = new JSONObject(true);
            floor.putAll((JSONObject) item);
            int status = floor.getIntValue("status");
            if (floor.containsKey("live")) {
                floor = live((String) floor.remove("live"));
                floor.put("status", status);
            }
            if (status == 99) {
                List<JSONObject> upcoming = upcoming(tab);
                if (upcoming.isEmpty()) {
                    continue;
                }
                floor.put("items", upcoming.subList(0, Math.min(4, upcoming.size())));
            }
            for (String key : new String[] {"items", "floorContent"}) {
                if (floor.get(key) instanceof JSONArray) {
                    List<Object> resolved = new ArrayList<>();
                    for (Object id : floor.getJSONArray(key)) {
                        resolved.add(id instanceof String ? live((String) id) : id);
                    }
                    floor.put(key, resolved);
                }
            }
            out.add(floor);
        }
        return out;
    }

    /**
     * The follow tab: 103 = a followed author with lives on now, 104 = a followed author with all
     * their lives, then one 105 row (the "suggested authors" divider) and a 104 row per author not
     * followed (isFocus "0"). hasFollowed is "0" while the run follows nobody.
     */
    private void followTab(JSONObject p, JSONObject reply) {
        List<Object> rows = new ArrayList<>();
        for (String id : followed) {
            JSONObject author = author(id, 1);
            if (author != null && !author.getJSONArray("lives").isEmpty()) {
                author.put("status", 103);
                rows.add(author);
            }
        }
        for (String id : followed) {
            JSONObject author = author(id, -1);
            if (author != null) {
                author.put("status", 104);
                rows.add(author);
            }
        }
        List<Object> suggested = new ArrayList<>();
        for (String id : authors.keySet()) {
            if (!followed.contains(id)) {
                JSONObject author = author(id, -1);
                author.put("status", 104);
                suggested.add(author);
            }
        }
        if (!suggested.isEmpty()) {
            JSONObject divider = new JSONObject(true);
            divider.put("status", 105);
            divider.put("title", "推荐主播");
            rows.add(divider);
            rows.addAll(suggested);
        }
        reply.put("hasFollowed", followed.isEmpty() ? "0" : "1");
        page(p, reply, rows);
    }

    /** The tab's upcoming lives by publish time, each date under a status 102 title row. */
    private List<Object> upcomingRows(JSONObject tab) {
        List<Object> rows = new ArrayList<>();
        String lastTitle = null;
        for (JSONObject live : upcoming(tab)) {
            String title = dayTitle(live.getLongValue("publishTime"));
            if (!title.equals(lastTitle)) {
                JSONObject row = new JSONObject(true);
                row.put("status", 102);
                row.put("title", title);
                rows.add(row);
                lastTitle = title;
            }
            rows.add(live);
        }
        return rows;
    }

    /** discoveryFollow {bid, action "1" follow / "0" unfollow, authorIDList[]}: code 140 past api.followLimit. */
    private void follow(JSONObject p, JSONObject reply) {
        String action = p.getString("action");
        JSONArray ids = p.getJSONArray("authorIDList");
        if (isBlank(p.getString("bid")) || !"1".equals(action) && !"0".equals(action) || ids == null || ids.isEmpty()) {
            throw new ApiError("2", "参数错误: 需要 bid、action(\"1\"/\"0\") 和 authorIDList");
        }
        List<String> list = ids.toJavaList(String.class);
        if (list.stream().anyMatch(ApiServer::isBlank)) {
            throw new ApiError("2", "参数错误: authorIDList 含空的主播id");
        }
        if ("1".equals(action)) {
            Set<String> after = new LinkedHashSet<>(followed);
            after.addAll(list);
            if (after.size() > followLimit) {
                throw new ApiError("140", "无法继续关注了，每位用户最多关注" + followLimit + "个账号哦~");
            }
            followed.addAll(list);
        } else {
            followed.removeAll(list);
        }
        reply.put("isFollow", action);
    }

    /** channelFollow {channelId, action "1"/"0"} -> {isFollow: the action}. */
    private void channelFollow(JSONObject p, JSONObject reply) {
        String channelId = p.getString("channelId");
        String action = p.getString("action");
        if (isBlank(channelId) || !"1".equals(action) && !"0".equals(action)) {
            throw new ApiError("2", "参数错误: 需要 channelId 和 action(\"1\"/\"0\")");
        }
        reply.put("isFollow", action);
    }

    // ---------------------------------------------------------------- data

    private JSONObject tab(JSONObject p) {
        JSONObject tab = tabs.get(p.getString("tabId"));
        if (tab == null) {
            throw new ApiError("1", "没有这个频道: tabId=" + p.getString("tabId"));
        }
        return tab;
    }

    /** Cuts rows by offset/pageSize into reply.list and puts the next offset. */
    private void page(JSONObject p, JSONObject reply, List<Object> rows) {
        reply.put("list", page(p, "offset", (int) number(p, "pageSize", 15, 1, 100), rows, reply));
    }

    /** The pageSize rows from the offset param (blank = 0); puts the next offset (it stays at the end). */
    static <T> List<T> page(JSONObject p, String offsetKey, int pageSize, List<T> rows, JSONObject reply) {
        int offset = (int) number(p, offsetKey, 0, 0, Integer.MAX_VALUE);
        int end = Math.min(rows.size(), offset + pageSize);
        reply.put("offset", String.valueOf(Math.max(offset, end)));
        return offset < end ? rows.subList(offset, end) : new ArrayList<T>();
    }

    /** A copy of a live as LiveItemEntity fields, with publishTime, author, follow state and jump. */
    JSONObject live(String id) {
        JSONObject source = lives.get(id);
        if (source == null) {
            throw new IllegalStateException("data file: no live " + id);
        }
        JSONObject live = new JSONObject(true);
        live.putAll(source);
        long publishTime = startTime + ((Number) live.remove("publishIn")).longValue() * 60000L;
        live.put("publishTime", publishTime);
        live.put("type", "1");
        live.put("contentType", 3);
        JSONArray skus = live.getJSONArray("skus");
        live.put("skuNum", skus == null ? 0 : skus.size());
        JSONObject author = authors.get(live.getString("authorId"));
        live.put("userName", author.get("userName"));
        live.put("userPic", author.get("userPic"));
        live.put("followNum", followNum(author));
        live.put("isFollow", followed.contains(author.getString("authorId")) ? "1" : "0");
        live.put("authorJump", jump("FindAuthor", "authorId", author.getString("authorId")));
        if (live.getIntValue("status") == 0) {
            live.put("showTime", new SimpleDateFormat("MM-dd HH:mm").format(new Date(publishTime)));
            JSONObject jump = jump("FindLivePreDetail", "id", id);
            jump.put("params", "{\"position\":\"0\",\"id\":\"" + id + "\"}");
            live.put("jump", jump);
        } else {
            live.put("jump", jump("LiveRoom", "id", id));
        }
        return live;
    }

    /** AuthorEntity fields with the author's lives of the given status (-1 = all started lives); null for an unknown id. */
    private JSONObject author(String authorId, int status) {
        JSONObject source = authors.get(authorId);
        if (source == null) {
            return null;
        }
        JSONObject author = new JSONObject(true);
        author.putAll(source);
        author.put("followNum", followNum(source));
        author.put("isFocus", followed.contains(authorId) ? "1" : "0");
        author.put("jump", jump("FindAuthor", "authorId", authorId));
        List<Object> list = new ArrayList<>();
        for (JSONObject live : lives.values()) {
            int liveStatus = live.getIntValue("status");
            if (authorId.equals(live.getString("authorId")) && liveStatus != 0 && (status == -1 || status == liveStatus)) {
                list.add(live(live.getString("id")));
            }
        }
        author.put("lives", list);
        return author;
    }

    /** The tab's upcoming lives (status 0) sorted by publish time. */
    private List<JSONObject> upcoming(JSONObject tab) {
        List<JSONObject> list = new ArrayList<>();
        JSONArray ids = tab.getJSONArray("upcoming");
        for (int i = 0; ids != null && i < ids.size(); i++) {
            list.add(live(ids.getString(i)));
        }
        list.sort(Comparator.comparingLong(live -> live.getLongValue("publishTime")));
        return list;
    }

    private String followNum(JSONObject author) {
        return String.valueOf(author.getIntValue("followNum") + (followed.contains(author.getString("authorId")) ? 1 : 0));
    }

    static JSONObject jump(String des, String key, String value) {
        JSONObject jump = new JSONObject(true);
        jump.put("des", des);
        jump.put("params", "{\"" + key + "\":\"" + value + "\"}");
        return jump;
    }

    /** "今天", "明天" or "MM月dd日" for a time, by the server's clock and time zone. */
    private static String dayTitle(long time) {
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
        long now = System.currentTimeMillis();
        if (day.format(new Date(time)).equals(day.format(new Date(now)))) {
            return "今天";
        }
        if (day.format(new Date(time)).equals(day.format(new Date(now + 86400000L)))) {
            return "明天";
        }
        return new SimpleDateFormat("MM月dd日").format(new Date(time));
    }

    /** The objects of a data list by their idKey, in the data's order. */
    static Map<String, JSONObject> index(JSONArray list, String idKey) {
        Map<String, JSONObject> map = new LinkedHashMap<>();
        for (int i = 0; i < list.size(); i++) {
            map.put(list.getJSONObject(i).getString(idKey), list.getJSONObject(i));
        }
        return map;
    }

    // ---------------------------------------------------------------- helpers

    /** A whole-number param ("" or absent = fallback); code "2" when it is not a number in [min, max]. */
    static long number(JSONObject p, String key, long fallback, long min, long max) {
        String text = p.getString(key);
        if (isBlank(text)) {
            return fallback;
        }
        try {
            long value = Long.parseLong(text.trim());
            if (value >= min && value <= max) {
                return value;
            }
        } catch (NumberFormatException e) {
            // reported below
        }
        throw new ApiError("2", "参数错误: " + key + "=" + text);
    }

    static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    private static String query(HttpExchange exchange, String name) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            }
        }
        return "";
    }

    /** The JSON object in the request body ({} when empty); code "2" when it is not one. */
    private static JSONObject body(HttpExchange exchange) throws IOException {
        String text = readAll(exchange.getRequestBody());
        try {
            JSONObject params = JSON.parseObject(text);
            return params == null ? new JSONObject() : params;
        } catch (RuntimeException e) {
            throw new ApiError("2", "参数错误: 请求体不是 JSON 对象");
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A reply {code, msg} with an HTTP error status (400 unless given). */
    static final class ApiError extends RuntimeException {

        final int status;
        final String code;

        ApiError(String code, String msg) {
            this(400, code, msg);
        }

        ApiError(int status, String code, String msg) {
            super(msg);
            this.status = status;
            this.code = code;
        }
    }
}
