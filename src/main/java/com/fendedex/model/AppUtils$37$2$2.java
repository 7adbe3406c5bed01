/*
 * Runnable posted to the UI thread when binding throws: it reports a failed login with an empty
 * Bundle and shows the Facebook-login-fail toast.
 */
package com.fendedex.model;

import android.os.Bundle;
import android.widget.Toast;

import me.fendedex.ffbl.gp.R;

/* compiled from: AppUtils */
final class AppUtils$37$2$2 implements Runnable {
    AppUtils$37$2$2() {
    }

    @Override
    public final void run() {
        AppUtils.loginCallback.callback(false, new Bundle());
        Toast.makeText(AppUtils.activity, R.string.CODE_FB_LOGIN_FAIL, Toast.LENGTH_LONG).show();
    }
}
