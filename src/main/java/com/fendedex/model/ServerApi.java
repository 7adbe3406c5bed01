/*
 * Sends each game-server call as a JSON POST to a path under the server address from the manifest
 * meta-data. The public methods only name the path and the fields, and post builds the body, sends
 * it and parses the answer. Any failure returns null instead of throwing. This covers a missing
 * address, network or timeout errors, HTTP error statuses and an answer that is not a JSON object.
 * Callers tell success from an error code through AppUtils.isSuccess.
 */
package com.fendedex.model;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * HTTP client of the game server, whose address is the manifest's meta-data "fendedex.server". Each call
 * returns the server's answer ({"code":1000,"data":{...}} or an error code with its codeValue), or null when
 * the server cannot be reached.
 */
public final class ServerApi {
    private static final Logger log = LoggerFactory.getLogger(ServerApi.class);
    private static final Gson gson = new Gson();

    private ServerApi() {
    }

    public static JsonObject guestLogin(String deviceId) {
        return post("guest/login", "device", deviceId);
    }

    public static JsonObject bindFacebook(String id, String name, String token) {
        return post("facebook/bind", "id", id, "name", name, "token", token);
    }

    public static JsonObject loginFacebook(String unid, int thirdParty, String id, String name, boolean confirmed) {
        return post("facebook/login", "unid", unid, "third_party", thirdParty, "id", id, "name", name, "confirmed", confirmed);
    }

    public static JsonObject googleLogin(String id, String name) {
        return post("google/login", "id", id, "name", name);
    }

    public static JsonObject uploadFriends(String id, String friends) {
        return post("friends/upload", "id", id, "friends", friends);
    }

    public static JsonObject verifyPurchase(String unid, String productId, String orderId, String purchaseToken) {
        return post("pay/verify", "unid", unid, "product", productId, "order", orderId, "token", purchaseToken);
    }

    public static JsonObject shareInstall(String appId, String shareId, String token, String deviceId) {
        return post("share/install", "appId", appId, "shareId", shareId, "token", token, "device", deviceId);
    }

    public static JsonObject reload(String unid) {
        return post("player/reload", "unid", unid);
    }

    /**
     * Gson maps the answer's data object onto AppInfo by its field names; any answer that is not a
     * success gives null.
     */
    public static AppInfo getAppInfo(String appId) {
        JsonObject response = post("app/info", "appId", appId);
        return AppUtils.isSuccess(response) ? gson.fromJson(response.get("data"), AppInfo.class) : null;
    }

    /**
     * Arguments alternate between field names and values, so they must come in pairs; an odd count
     * throws before any request is made.
     */
    private static JsonObject post(String path, Object... namesAndValues) {
        JsonObject body = new JsonObject();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            // Gson turns each value into JSON of its own type, so strings, numbers and booleans
            // keep their JSON types.
            body.add((String) namesAndValues[i], gson.toJsonTree(namesAndValues[i + 1]));
        }
        try {
            Context context = AppUtils.appContext;
            // Read on every call from the manifest's meta-data. An app with no such entry fails
            // here and the call returns null.
            String server = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getString("fendedex.server");
            // The path is appended directly to the address, so the meta-data value must end with
            // "/" for "guest/login" to form a separate path segment.
            HttpURLConnection connection = (HttpURLConnection) new URL(server + path).openConnection();
            // Connecting and reading each have a 10-second limit, so an unreachable server yields
            // null instead of blocking the executor thread indefinitely.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // The body is sent as UTF-8 JSON, and closing the stream finishes the request before
            // the answer is read.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            // HttpURLConnection throws on an HTTP error status, which leads to null. A body that
            // is not a JSON object also fails here and gives null.
            try (Reader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(in).getAsJsonObject();
            }
        } catch (Exception e) {
            log.warn("server call {} failed", path, e);
            return null;
        }
    }
}
