/*
 * Background Runnable that logs the current unid into Facebook on the server and routes the reply
 * to one UI-thread runnable. An error reply goes to AppUtils$8$1 and status true goes to the
 * success toast. Status false goes to the network-fail toast when already confirmed, and to the
 * confirm dialog otherwise.
 */
package com.fendedex.model;

import com.facebook.AccessToken;
import com.google.gson.JsonObject;

import org.json.JSONObject;

/* compiled from: AppUtils */
final class AppUtils$8 implements Runnable {
    private final JSONObject val$user;
    private final boolean val$confirmed;

    AppUtils$8(JSONObject user, boolean confirmed) {
        this.val$user = user;
        this.val$confirmed = confirmed;
    }

    @Override
    public final void run() {
        try {
            AppUtils.logger.info("facebook object:{}", this.val$user);
            JsonObject response = ServerApi.loginFacebook(AppUtils.getUnid(), ThirdPartyType.FACEBOOK.getCode(), AccessToken.getCurrentAccessToken().getUserId(), this.val$user.getString("name"), this.val$confirmed);
            // Null, code-less or non-1000 replies count as errors; only a 1000 reply is read for
            // data.status.
            if (response == null || !response.has("code") || response.get("code").getAsInt() != 1000) {
                AppUtils.activity.runOnUiThread(new AppUtils$8$1(response));
            } else if (response.getAsJsonObject("data").getAsJsonPrimitive("status").getAsBoolean()) {
                AppUtils.activity.runOnUiThread(new AppUtils$8$2());
            } else if (this.val$confirmed) {
                AppUtils.activity.runOnUiThread(new AppUtils$8$3());
            } else {
                AppUtils.activity.runOnUiThread(new AppUtils$8$4(this.val$user));
            }
        } catch (Exception e) {
            // An exception reports false from this worker thread, not the UI thread, and shows no
            // toast.
            if (AppUtils.resultCallback != null) {
                AppUtils.resultCallback.callback(false);
            }
            AppUtils.logger.warn("Exception", e);
        }
    }
}
