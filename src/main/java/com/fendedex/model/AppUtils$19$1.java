/*
 * Background Runnable that serializes the Facebook friend list to JSON, caches it under a per-user
 * key, then uploads the same JSON for the given user id.
 */
package com.fendedex.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

/* compiled from: AppUtils */
final class AppUtils$19$1 implements Runnable {
    private final List<JsonObject> val$friends;
    private final String val$userId;

    AppUtils$19$1(List<JsonObject> friends, String userId) {
        this.val$friends = friends;
        this.val$userId = userId;
    }

    @Override
    public final void run() {
        try {
            String json = new Gson().toJson(this.val$friends);
            // The cache is written before the upload, so a failed upload still leaves it set.
            AppUtils.putCache("FRIEND_STATUS_" + AppUtils.getUnid() + "_" + ThirdPartyType.FACEBOOK.getCode(), json);
            ServerApi.uploadFriends(this.val$userId, json);
        } catch (Exception e) {
            AppUtils.logger.warn("Exception", e);
        }
    }
}
