/*
 * Login callback used before a payment. A successful login starts the payment for the captured
 * activity, app id and order id. A failed one reports an unpaid result for that order to
 * payCallback, if one is set.
 */
package com.fendedex.model;

import android.app.Activity;
import android.os.Bundle;

/* compiled from: AppUtils */
final class AppUtils$40$1 implements LoginCallback {
    private final String val$appId;
    private final Activity val$activity;
    private final String val$orderId;

    AppUtils$40$1(Activity activity, String appId, String orderId) {
        this.val$activity = activity;
        this.val$appId = appId;
        this.val$orderId = orderId;
    }

    @Override
    public final void callback(boolean success, Bundle bundle) {
        if (success) {
            AppUtils.startPay(this.val$activity, this.val$appId, this.val$orderId);
        } else if (AppUtils.payCallback != null) {
            AppUtils.payCallback.onPayResult(false, this.val$appId, this.val$orderId, null);
        }
    }
}
