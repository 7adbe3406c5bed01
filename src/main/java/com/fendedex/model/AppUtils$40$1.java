package com.fendedex.model;

import android.app.Activity;
import android.os.Bundle;

/* compiled from: AppUtils */
final class AppUtils$40$1 implements LoginCallback {
    private final String val$appId;
    private final Activity val$activity;
    private final String val$orderId;

    AppUtils$40$1(Activity activity, String str, String str2) {
        this.val$activity = activity;
        this.val$appId = str;
        this.val$orderId = str2;
    }

    @Override
    public final void callback(boolean z, Bundle bundle) {
        // On successful login the pending payment starts with the same app and order ids.
        if (z) {
            AppUtils.startPay(this.val$activity, this.val$appId, this.val$orderId);
        } else if (AppUtils.payCallback != null) {
            AppUtils.payCallback.onPayResult(false, this.val$appId, this.val$orderId, null);
        }
    }
}
