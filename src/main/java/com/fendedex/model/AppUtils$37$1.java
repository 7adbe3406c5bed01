/*
 * Runnable that reports a failed Facebook login through AppUtils.loginCallback with an empty
 * Bundle and shows the fail toast on the shared AppUtils.activity.
 */
package com.fendedex.model;

import android.os.Bundle;
import android.widget.Toast;

import me.fendedex.ffbl.gp.R;

/* compiled from: AppUtils */
final class AppUtils$37$1 implements Runnable {
    AppUtils$37$1() {
    }

    @Override
    public final void run() {
        AppUtils.loginCallback.callback(false, new Bundle());
        Toast.makeText(AppUtils.activity, R.string.CODE_FB_LOGIN_FAIL, Toast.LENGTH_LONG).show();
    }
}
