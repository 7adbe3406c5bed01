package com.fendedex.model;

import org.json.JSONObject;

/* compiled from: AppUtils */
final class AppUtils$8$4$2$1 implements Runnable {
    private final JSONObject val$user;

    AppUtils$8$4$2$1(JSONObject user) {
        this.val$user = user;
    }

    @Override
    public final void run() {
        // Retries the Facebook login as confirmed, so a second refusal ends at the
        // network-fail branch rather than this dialog again.
        AppUtils.connectFacebookUser(true, this.val$user);
    }
}
