package com.fendedex.model;

import org.json.JSONObject;

/* compiled from: AppUtils */
final class AppUtils$8$4$2$1 implements Runnable {
    private final JSONObject val$user;

    AppUtils$8$4$2$1(JSONObject jSONObject) {
        this.val$user = jSONObject;
    }

    @Override
    public final void run() {
        // Retries the Facebook login with the flag set to true, so a second refusal ends at the
        // network-fail branch rather than this dialog again.
        AppUtils.access$5100(true, this.val$user);
    }
}
