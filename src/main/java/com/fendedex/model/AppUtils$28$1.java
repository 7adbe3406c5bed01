/*
 * Facebook app-invite result listener that forwards the success flag to the captured AppInviteRef,
 * but only when the ref and its callback are non-null; otherwise it only logs.
 */
package com.fendedex.model;

import android.util.Log;

/* compiled from: AppUtils */
final class AppUtils$28$1 implements FacebookCalls.AppInviteCallback {
    private final AppInviteRef val$ref;

    AppUtils$28$1(AppInviteRef appInviteRef) {
        this.val$ref = appInviteRef;
    }

    @Override
    public final void status(boolean success) {
        AppUtils.logger.info("invate status callback");
        if (this.val$ref != null && this.val$ref.getCallback() != null) {
            AppUtils.logger.info("invate start to callback app");
            this.val$ref.callback(success);
            Log.w("ShareActivity", "invate start to callback app");
        }
    }
}
