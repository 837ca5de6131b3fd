/*
 * Stand-in for the app's backend server, which can't be had here. It serves the endpoints
 * the app's ApiService calls (com.pridatra.app.http.ApiService), keeps all state in memory,
 * and computes every answer from its JSON data file and the request. JDK HttpServer + Gson only.
 */
package com.pridatra.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicLong;

public final class BackendServer {

    /** Thrown by handlers to answer an error envelope. */
    private static final class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static HttpServer server;
    private static ExecutorService pool;
    private static JsonObject data;
    private static final Map<String, JsonObject> tokens = new ConcurrentHashMap<>();
    private static final Map<String, JsonObject> guests = new ConcurrentHashMap<>();
    private static final JsonArray bets = new JsonArray(); // each: {_user, _room, record}
    private static final AtomicLong counter = new AtomicLong();
    private static final Object lock = new Object();

    public static synchronized void start(int port, String dataFile) {
        stop();
        try {
            String text = new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8);
            synchronized (lock) {
                data = JsonParser.parseString(text).getAsJsonObject();
                tokens.clear();
                guests.clear();
                while (bets.size() > 0) bets.remove(0);
            }
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot start backend on port " + port + " with " + dataFile, e);
        }
        server.createContext("/", BackendServer::handle);
        pool = Executors.newCachedThreadPool();
        server.setExecutor(pool);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) { server.stop(0); server = null; }
        if (pool != null) { pool.shutdownNow(); pool = null; }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        String file = args.length > 1 ? args[1] : "stubs/backend/data.json";
        start(port, file);
        System.out.println("BackendServer listening on 127.0.0.1:" + port);
    }

    private static void handle(HttpExchange ex) throws IOException {
        int code = 200;
        String msg = "success";
        JsonElement result = JsonNull.INSTANCE;
        String json;
        try {
            Map<String, String> p = params(ex.getRequestURI().getRawQuery());
            if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
                p.putAll(params(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            }
            synchronized (lock) {
                result = route(ex.getRequestURI().getPath(), p, ex.getRequestHeaders().getFirst("token"));
            }
        } catch (Fail f) {
            code = f.code;
            msg = f.getMessage();
        } catch (RuntimeException e) {
            code = 500;
            msg = "服务器错误: " + e;
        }
        JsonObject env = new JsonObject(); // code 200 only on success; errors carry data null
        env.addProperty("code", code);
        env.addProperty("msg", msg);
        env.add("data", code == 200 ? result : JsonNull.INSTANCE);
        synchronized (lock) { json = GSON.toJson(env); } // result may share live state
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }

    private static JsonElement route(String path, Map<String, String> p, String token) {
        switch (path) {
            case "/api/user/login": {
                for (JsonElement e : arr("users")) {
                    JsonObject u = e.getAsJsonObject();
                    if (str(u, "mobile").equals(p.get("mobile")) && str(u, "password").equals(p.get("password"))) {
                        String t = UUID.randomUUID().toString();
                        tokens.put(t, u);
                        JsonObject o = pub(u);
                        o.addProperty("token", t);
                        o.add("imToken", u.get("imToken"));
                        return o;
                    }
                }
                throw new Fail(600101, "手机号或密码错误");
            }
            case "/api/user/profile": return pub(user(token));
            case "/api/activity/configure": return arr("activityStatuses");
            case "/api/activity/check": {
                JsonElement c = user(token).get("checkActivity");
                return c == null || c.isJsonNull() ? new JsonArray() : c;
            }
            case "/api/sys/param": return arr("params");
            case "/api/live/horn": return arr("hornMsgs");
            case "/api/im/register": {
                String uuid = p.getOrDefault("uuid", "").trim();
                if (uuid.isEmpty()) throw new Fail(400, "参数错误");
                return guests.computeIfAbsent(uuid, k -> {
                    String id = k.replace("-", "");
                    JsonObject g = new JsonObject();
                    g.addProperty("accid", "guest_" + id.substring(0, Math.min(8, id.length())));
                    g.addProperty("token", UUID.randomUUID().toString());
                    return g;
                });
            }
            case "/api/banner": {
                int type = num(p.get("type"));
                JsonArray out = new JsonArray();
                for (JsonElement e : arr("banners"))
                    if (e.getAsJsonObject().get("type").getAsInt() == type) out.add(e);
                return out;
            }
            case "/api/live/betGroup": {
                JsonArray out = new JsonArray();
                for (JsonElement e : arr("betGroups"))
                    if (str(e.getAsJsonObject(), "roomId").equals(p.get("roomId"))) out.add(e);
                return out;
            }
            case "/api/live/bet": return bet(user(token), p);
            case "/api/live/betRecords": {
                JsonObject u = user(token);
                JsonArray out = new JsonArray();
                for (int i = bets.size() - 1; i >= 0; i--) { // newest first
                    JsonObject b = bets.get(i).getAsJsonObject();
                    if (str(b, "_user").equals(str(u, "id")) && str(b, "_room").equals(p.get("roomId")))
                        out.add(b.get("record"));
                }
                return out;
            }
            default: throw new Fail(404, "接口不存在");
        }
    }

    private static JsonObject bet(JsonObject u, Map<String, String> p) {
        String roomId = p.getOrDefault("roomId", "");
        int groupId = num(p.get("groupId"));
        int coin = num(p.get("coin"));
        JsonObject room = null, group = null, item = null;
        for (JsonElement e : arr("rooms"))
            if (str(e.getAsJsonObject(), "roomId").equals(roomId)) room = e.getAsJsonObject();
        for (JsonElement e : arr("betGroups")) {
            JsonObject g = e.getAsJsonObject();
            if (str(g, "roomId").equals(roomId) && g.get("groupId").getAsInt() == groupId) group = g;
        }
        if (room == null || group == null) throw new Fail(400, "竞猜不存在");
        for (JsonElement e : group.getAsJsonArray("items"))
            if (str(e.getAsJsonObject(), "itemId").equals(p.get("itemId"))) item = e.getAsJsonObject();
        if (item == null) throw new Fail(400, "选项不存在");
        if (coin <= 0) throw new Fail(400, "金币数量错误");
        if (group.get("status").getAsInt() != 1) throw new Fail(600201, "已封盘");
        int total = u.get("totalCoin").getAsInt();
        if (total < coin) throw new Fail(600202, "金币不足");
        u.addProperty("totalCoin", total - coin);
        item.addProperty("betCoinCount", item.get("betCoinCount").getAsInt() + coin);
        JsonObject r = new JsonObject();
        r.addProperty("orderNo", "B" + System.currentTimeMillis() + counter.incrementAndGet());
        r.add("liveMode", room.get("liveMode"));
        r.add("stage", group.get("stage"));
        r.add("betName", group.get("name"));
        for (String k : new String[]{"seriesName", "homeTeam", "awayTeam", "anchorName", "gameIcon"}) r.add(k, room.get(k));
        r.add("betTeam", item.get("name"));
        r.addProperty("betCoin", coin);
        r.add("betOdds", item.get("rate"));
        r.addProperty("betTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        JsonObject stored = new JsonObject();
        stored.addProperty("_user", str(u, "id"));
        stored.addProperty("_room", roomId);
        stored.add("record", r);
        bets.add(stored);
        return r;
    }

    private static JsonObject user(String token) {
        JsonObject u = token == null ? null : tokens.get(token);
        if (u == null) throw new Fail(401, "请先登录");
        return u;
    }

    private static JsonObject pub(JsonObject u) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "pandaCode", "nickname", "totalCoin"}) o.add(k, u.get(k));
        return o;
    }

    private static JsonArray arr(String key) {
        JsonArray a = data.getAsJsonArray(key);
        return a == null ? new JsonArray() : a;
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int num(String s) {
        try { return Integer.parseInt(s == null ? "" : s.trim()); }
        catch (NumberFormatException e) { throw new Fail(400, "参数错误"); }
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }
}
