/*
 * Confirm-button listener for the connect prompt; it moves the confirmed retry onto the AppUtils
 * executor, so the retry runs off the click thread.
 */
package com.fendedex.model;

import android.view.View;

import org.json.JSONObject;

/* compiled from: AppUtils */
final class AppUtils$8$4$2 implements View.OnClickListener {
    private final JSONObject val$user;

    AppUtils$8$4$2(JSONObject user) {
        this.val$user = user;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.getExecutor().execute(new AppUtils$8$4$2$1(this.val$user));
    }
}
