/*
 * Graph callback for the current Facebook user; it passes the user, possibly null, to
 * AppUtils.connectFacebookUser as an unconfirmed attempt.
 */
package com.fendedex.model;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONObject;

/* compiled from: AppUtils */
final class AppUtils$9 implements GraphRequest.GraphJSONObjectCallback {
    AppUtils$9() {
    }

    @Override
    public final void onCompleted(JSONObject user, GraphResponse graphResponse) {
        AppUtils.logger.info("facebook load me:{}", user);
        AppUtils.connectFacebookUser(false, user);
    }
}
