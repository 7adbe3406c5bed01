/*
 * Facebook share result listener that forwards the success flag to the captured ShareContentRef
 * when the ref and its callback are non-null, and otherwise only logs the result.
 */
package com.fendedex.model;

import android.util.Log;

/* compiled from: AppUtils */
final class AppUtils$31$1 implements FacebookCalls.ShareCallback {
    private final ShareContentRef val$ref;

    AppUtils$31$1(ShareContentRef shareContentRef) {
        this.val$ref = shareContentRef;
    }

    @Override
    public final void status(boolean success) {
        AppUtils.logger.info("share status callback");
        if (this.val$ref != null && this.val$ref.getCallback() != null) {
            AppUtils.logger.info("share start to callback app");
            this.val$ref.callback(success);
            Log.w("ShareActivity", "share start to callback app");
        }
    }
}
