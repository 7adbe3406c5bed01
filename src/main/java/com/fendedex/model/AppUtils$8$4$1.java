/*
 * Cancel-button listener for the connect prompt; it only reports false to resultCallback, if one
 * is set.
 */
package com.fendedex.model;

import android.view.View;

/* compiled from: AppUtils */
final class AppUtils$8$4$1 implements View.OnClickListener {
    AppUtils$8$4$1() {
    }

    @Override
    public final void onClick(View view) {
        if (AppUtils.resultCallback != null) {
            AppUtils.resultCallback.callback(false);
        }
    }
}
