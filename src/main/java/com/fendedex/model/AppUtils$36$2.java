/*
 * Runnable that signals a failed Facebook login by calling AppUtils.loginCallback with false and
 * an empty Bundle, then showing a long fail toast on the captured activity.
 */
package com.fendedex.model;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import me.fendedex.ffbl.gp.R;

/* compiled from: AppUtils */
final class AppUtils$36$2 implements Runnable {
    private final Activity val$activity;

    AppUtils$36$2(Activity activity) {
        this.val$activity = activity;
    }

    @Override
    public final void run() {
        AppUtils.loginCallback.callback(false, new Bundle());
        Toast.makeText(this.val$activity, R.string.CODE_FB_LOGIN_FAIL, Toast.LENGTH_LONG).show();
    }
}
