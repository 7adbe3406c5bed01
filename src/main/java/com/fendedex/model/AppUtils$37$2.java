/*
 * Background Runnable that binds the Facebook user to the server with the user's id, name and
 * current access token. It then posts the reply to the UI thread for AppUtils$37$2$1. Any
 * exception, including a missing id or name, posts the failure runnable instead.
 */
package com.fendedex.model;

import com.facebook.AccessToken;
import com.google.gson.JsonObject;

import org.json.JSONObject;

/* compiled from: AppUtils */
final class AppUtils$37$2 implements Runnable {
    private final JSONObject val$user;

    AppUtils$37$2(JSONObject user) {
        this.val$user = user;
    }

    @Override
    public final void run() {
        try {
            if (AppUtils.logger.isDebugEnabled()) {
                AppUtils.logger.debug("$Runnable.run() - start");
            }
            JsonObject response = ServerApi.bindFacebook(this.val$user.getString("id"), this.val$user.getString("name"), AccessToken.getCurrentAccessToken().getToken());
            AppUtils.activity.runOnUiThread(new AppUtils$37$2$1(response));
            if (AppUtils.logger.isDebugEnabled()) {
                AppUtils.logger.debug("$Runnable.run() - end");
            }
        } catch (Exception e) {
            AppUtils.logger.warn("Exception", e);
            AppUtils.activity.runOnUiThread(new AppUtils$37$2$2());
        }
    }
}
