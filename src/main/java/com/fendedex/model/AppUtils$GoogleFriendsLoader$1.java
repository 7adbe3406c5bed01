package com.fendedex.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

/* compiled from: AppUtils */
final class AppUtils$GoogleFriendsLoader$1 implements Runnable {
    private final List<JsonObject> val$friends;

    AppUtils$GoogleFriendsLoader$1(List<JsonObject> list) {
        this.val$friends = list;
    }

    @Override
    public final void run() {
        try {
            String s = new Gson().toJson(this.val$friends);
            AppUtils.logger.info("upload friends:{}", s);
            // The cache key is the unid plus the Google third-party code, which keeps it apart
            // from the Facebook entry.
            AppUtils.putCache("FRIEND_STATUS_" + AppUtils.getUnid() + "_" + ThirdPartyType.GOOGLE.getCode(), s);
            // Uploads under the Google account id; a missing helper or account throws and the
            // catch logs it.
            JsonObject uploadFriends = ServerApi.uploadFriends(AppUtils.googleHelper.getAccount().getId(), s);
            AppUtils.logger.info("upload friend result:{}", uploadFriends);
        } catch (Exception e) {
            AppUtils.logger.warn("Exception", e);
        }
    }
}
