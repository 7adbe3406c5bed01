/*
 * Runnable for a successful Facebook connect: it shows the success toast on AppUtils.activity and
 * reports true to resultCallback when one is set.
 */
package com.fendedex.model;

import android.widget.Toast;

import me.fendedex.ffbl.gp.R;

/* compiled from: AppUtils */
final class AppUtils$8$2 implements Runnable {
    AppUtils$8$2() {
    }

    @Override
    public final void run() {
        Toast.makeText(AppUtils.activity, R.string.CODE_SUCCESS, Toast.LENGTH_LONG).show();
        if (AppUtils.resultCallback != null) {
            AppUtils.resultCallback.callback(true);
        }
    }
}
