/*
 * Finishes the like-status query by checking whether the page id in FbLikedStatus appears in the
 * liked list, then passes the status to the caller.
 */
package com.fendedex.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Iterator;

/* compiled from: AppUtils */
final class AppUtils$30$1$1 implements ArgCallback {
    private final ArgCallback val$callback;
    private final FbLikedStatus val$status;

    AppUtils$30$1$1(ArgCallback argCallback, FbLikedStatus fbLikedStatus) {
        this.val$callback = argCallback;
        this.val$status = fbLikedStatus;
    }

    @Override
    public final void callback(Object obj) {
        JsonObject jsonObject = (JsonObject) obj;
        AppUtils.logger.info("queryLikedStatus ret:{}", jsonObject);
        // Null or data-less replies skip the scan and leave liked as it was.
        if (jsonObject != null && jsonObject.has("data")) {
            Iterator<JsonElement> it = jsonObject.getAsJsonArray("data").iterator();
            while (it.hasNext()) {
                // Each entry overwrites liked, so the break is what keeps a match: ids [a, P, b]
                // for page P stop at P with liked true.
                this.val$status.setLiked(it.next().getAsJsonObject().get("id").getAsString().equals(this.val$status.getId()));
                if (this.val$status.isLiked()) {
                    break;
                }
            }
        }
        this.val$callback.callback(this.val$status);
    }
}
