/*
 * Background Runnable that serializes the Google friend list to JSON, logs it, and caches it under
 * FRIEND_STATUS_ plus the unid plus the Google code. It then uploads it for the signed-in Google
 * account id and logs the server result.
 */
package com.fendedex.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

/* compiled from: AppUtils */
final class AppUtils$GoogleFriendsLoader$1 implements Runnable {
    private final List<JsonObject> val$friends;

    AppUtils$GoogleFriendsLoader$1(List<JsonObject> friends) {
        this.val$friends = friends;
    }

    @Override
    public final void run() {
        try {
            String json = new Gson().toJson(this.val$friends);
            AppUtils.logger.info("upload friends:{}", json);
            AppUtils.putCache("FRIEND_STATUS_" + AppUtils.getUnid() + "_" + ThirdPartyType.GOOGLE.getCode(), json);
            // The cache is written first, so it is kept even if the account lookup or the upload
            // fails.
            JsonObject result = ServerApi.uploadFriends(AppUtils.googleHelper.getAccount().getId(), json);
            AppUtils.logger.info("upload friend result:{}", result);
        } catch (Exception e) {
            AppUtils.logger.warn("Exception", e);
        }
    }
}
