/*
 * First stage of the like-status query: from the page object it builds an FbLikedStatus with id,
 * link and an optional picture url. It then asks FacebookCalls for the liked list and lets
 * AppUtils$30$1$1 finish and report. A null page object is reported as null straight away.
 */
package com.fendedex.model;

import com.google.gson.JsonObject;

/* compiled from: AppUtils */
final class AppUtils$30$1 implements ArgCallback {
    private final ArgCallback val$callback;
    private final FacebookCalls val$calls;

    AppUtils$30$1(ArgCallback argCallback, FacebookCalls facebookCalls) {
        this.val$callback = argCallback;
        this.val$calls = facebookCalls;
    }

    @Override
    public final void callback(Object obj) {
        JsonObject jsonObject = (JsonObject) obj;
        AppUtils.logger.info("queryLikeStatus:{}", jsonObject);
        if (jsonObject == null) {
            this.val$callback.callback(null);
            return;
        }
        String id = jsonObject.get("id").getAsString();
        // Only the picture is optional; a missing id or link makes get return null and the
        // following call throw.
        String pic = (jsonObject.has("picture") && jsonObject.getAsJsonObject("picture").has("url")) ? jsonObject.getAsJsonObject("picture").get("url").getAsString() : null;
        String link = jsonObject.get("link").getAsString();
        FbLikedStatus fbLikedStatus = new FbLikedStatus();
        fbLikedStatus.setId(id);
        fbLikedStatus.setLink(link);
        fbLikedStatus.setPic(pic);
        AppUtils.logger.info("queryObjectId ret:{}", jsonObject);
        this.val$calls.queryLikedStatus(new AppUtils$30$1$1(this.val$callback, fbLikedStatus));
    }
}
