// Stand-in of the game server (not rebuilt here): a small HTTP server on 127.0.0.1 that holds accounts,
// friends, orders, share installs and recommended apps in memory and computes each answer from its input:
// {"code":1000,"data":{...}}, or an error code with its codeValue (the name of the client's error text).
package com.fendedex.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class GameServer {
    private final HttpServer server;
    private final Map<String, JsonObject> accounts = new HashMap<>();
    /** "device:id", or the third-party code and id ("1:id"), to the unid of the account that holds it. */
    private final Map<String, String> owners = new HashMap<>();
    private final Map<String, JsonArray> friends = new HashMap<>();
    private final Map<String, JsonObject> orders = new HashMap<>();
    private final List<JsonObject> installs = new ArrayList<>();
    private final Map<String, String> appNames = new HashMap<>();
    private final Map<String, byte[]> appFiles = new HashMap<>();

    private GameServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static GameServer start(int port) throws IOException {
        return new GameServer(port);
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized void addApp(String appId, String name, byte[] file) {
        appNames.put(appId, name);
        appFiles.put(appId, file);
    }

    public synchronized JsonArray friendsOf(String id) {
        return friends.get(id);
    }

    public synchronized JsonObject order(String orderId) {
        return orders.get(orderId);
    }

    public synchronized List<JsonObject> installs() {
        return new ArrayList<>(installs);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] body;
        if (path.startsWith("app/file/")) {
            synchronized (this) {
                body = appFiles.get(path.substring("app/file/".length()));
            }
            if (body == null) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
        } else {
            JsonObject request = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
            body = answer(path, request, "http://" + exchange.getRequestHeaders().getFirst("Host") + "/").toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private synchronized JsonObject answer(String path, JsonObject in, String address) {
        JsonObject player = in.has("unid") && !in.get("unid").isJsonNull() ? accounts.get(in.get("unid").getAsString()) : null;
        JsonObject data = new JsonObject();
        switch (path) {
            case "guest/login":
                return success(account("device:" + text(in, "device"), "Guest"));
            case "facebook/bind":
                return success(account("1:" + text(in, "id"), text(in, "name")));
            case "google/login":
                return success(account("2:" + text(in, "id"), text(in, "name")));
            case "facebook/login": {
                if (player == null) {
                    return error(1001, "CODE_FAIL");
                }
                String unid = player.get("unid").getAsString();
                String key = in.get("third_party").getAsInt() + ":" + text(in, "id");
                // Confirmed by the player: the id moves to this account, whoever held it.
                boolean confirmed = in.get("confirmed").getAsBoolean();
                String owner = confirmed ? owners.put(key, unid) : owners.putIfAbsent(key, unid);
                data.addProperty("status", confirmed || owner == null || owner.equals(unid));
                return success(data);
            }
            case "friends/upload": {
                JsonArray list = JsonParser.parseString(text(in, "friends")).getAsJsonArray();
                friends.put(text(in, "id"), list);
                data.addProperty("count", list.size());
                return success(data);
            }
            case "pay/verify":
                if (player == null) {
                    return error(1001, "CODE_FAIL");
                }
                if (orders.containsKey(text(in, "order"))) {
                    return error(1010, "CODE_ORDER_ERROR");
                }
                orders.put(text(in, "order"), in.deepCopy());
                return success(in);
            case "share/install":
                installs.add(in);
                return success(in);
            case "player/reload":
                return player == null ? error(1001, "CODE_FAIL") : success(player.deepCopy());
            case "app/info":
                if (!appNames.containsKey(text(in, "appId"))) {
                    return error(1003, "CODE_APP_NOT_FOUND");
                }
                data.addProperty("appId", text(in, "appId"));
                data.addProperty("name", appNames.get(text(in, "appId")));
                data.addProperty("url", address + "app/file/" + text(in, "appId"));
                return success(data);
            default:
                return error(1001, "CODE_FAIL");
        }
    }

    /** The account that holds the key, made on first use. */
    private JsonObject account(String key, String name) {
        String unid = owners.computeIfAbsent(key, k -> {
            JsonObject account = new JsonObject();
            account.addProperty("unid", String.valueOf(100001 + accounts.size()));
            account.addProperty("name", name);
            account.addProperty("pwd", UUID.randomUUID().toString().substring(0, 8));
            accounts.put(account.get("unid").getAsString(), account);
            return account.get("unid").getAsString();
        });
        return accounts.get(unid).deepCopy();
    }

    private static String text(JsonObject in, String name) {
        return in.get(name).getAsString();
    }

    private static JsonObject success(JsonObject data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 1000);
        answer.add("data", data);
        return answer;
    }

    private static JsonObject error(int code, String codeValue) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("codeValue", codeValue);
        return answer;
    }
}
