/*
 * Runnable for a confirmed connect that the server still refused: it shows the network-fail toast
 * and reports false to resultCallback when one is set.
 */
package com.fendedex.model;

import android.widget.Toast;

import me.fendedex.ffbl.gp.R;

/* compiled from: AppUtils */
final class AppUtils$8$3 implements Runnable {
    AppUtils$8$3() {
    }

    @Override
    public final void run() {
        Toast.makeText(AppUtils.activity, R.string.network_fail, Toast.LENGTH_LONG).show();
        if (AppUtils.resultCallback != null) {
            AppUtils.resultCallback.callback(false);
        }
    }
}
