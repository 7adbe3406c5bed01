/*
 * Graph callback for the current Facebook user: a null user posts the failure runnable to the UI
 * thread, and otherwise the network bind runs on the AppUtils executor, off the callback thread.
 */
package com.fendedex.model;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONObject;

/* compiled from: AppUtils */
final class AppUtils$37 implements GraphRequest.GraphJSONObjectCallback {
    AppUtils$37() {
    }

    @Override
    public final void onCompleted(JSONObject user, GraphResponse graphResponse) {
        AppUtils.logger.info("facebook user:{}", user);
        if (user == null) {
            AppUtils.activity.runOnUiThread(new AppUtils$37$1());
        } else {
            AppUtils.getExecutor().execute(new AppUtils$37$2(user));
        }
    }
}
