/*
 * UI-thread handler for the bind-Facebook server reply. Code 1000 means success: it stores unid
 * and location in AppUtils and passes every data field except pwd to loginCallback as strings. Any
 * other outcome reports false with an empty bundle and shows a toast. Every path, including a
 * thrown exception, ends in a loginCallback call.
 */
package com.fendedex.model;

import android.os.Bundle;
import android.widget.Toast;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import me.fendedex.ffbl.gp.R;

/* compiled from: AppUtils */
final class AppUtils$37$2$1 implements Runnable {
    private final JsonObject val$response;

    AppUtils$37$2$1(JsonObject jsonObject) {
        this.val$response = jsonObject;
    }

    @Override
    public final void run() {
        Bundle bundle = new Bundle();
        try {
            if (this.val$response == null) {
                AppUtils.loginCallback.callback(false, bundle);
                Toast.makeText(AppUtils.activity, R.string.network_fail, Toast.LENGTH_LONG).show();
            } else if (this.val$response.has("code")) {
                // 1000 is the success code; for example, {code:1000, data:{unid:u1, pwd:x,
                // name:n}} stores unid u1 and no location, and passes unid and name but not pwd.
                if (this.val$response.get("code").getAsInt() == 1000) {
                    JsonObject data = this.val$response.get("data").getAsJsonObject();
                    AppUtils.setUnid(data.get("unid").getAsString());
                    // Location is optional and is stored as null when absent.
                    AppUtils.setLocation(data.has("location") ? data.get("location").getAsString() : null);
                    for (Map.Entry<String, JsonElement> entry : data.entrySet()) {
                        if (!entry.getKey().equalsIgnoreCase("pwd")) {
                            // getAsString throws for a nested object. That lands in the catch,
                            // which reports failure even though unid and location were already
                            // stored.
                            bundle.putString(entry.getKey(), entry.getValue().getAsString());
                        }
                    }
                    AppUtils.loginCallback.callback(true, bundle);
                } else if (this.val$response.has("codeValue")) {
                    AppUtils.loginCallback.callback(false, bundle);
                    Toast.makeText(AppUtils.activity, AppUtils.getErrorMessage(this.val$response.get("codeValue").getAsString()) + "(" + this.val$response.get("code").getAsInt() + ")", Toast.LENGTH_LONG).show();
                } else {
                    AppUtils.loginCallback.callback(false, bundle);
                    Toast.makeText(AppUtils.activity, R.string.unknown_fail, Toast.LENGTH_LONG).show();
                }
            } else {
                AppUtils.loginCallback.callback(false, bundle);
                Toast.makeText(AppUtils.activity, R.string.network_fail, Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            AppUtils.loginCallback.callback(false, bundle);
            AppUtils.logger.warn("Exception", e);
            Toast.makeText(AppUtils.activity, R.string.unknown_fail, Toast.LENGTH_LONG).show();
        }
    }
}
