/*
 * Runnable that delivers a captured login result, passing the saved success flag and bundle to the
 * saved LoginCallback whenever it is run.
 */
package com.fendedex.model;

import android.os.Bundle;

/* compiled from: AppUtils */
final class AppUtils$42$1 implements Runnable {
    private final LoginCallback val$callback;
    private final Bundle val$bundle;
    private final boolean val$success;

    AppUtils$42$1(LoginCallback loginCallback, boolean success, Bundle bundle) {
        this.val$callback = loginCallback;
        this.val$success = success;
        this.val$bundle = bundle;
    }

    @Override
    public final void run() {
        this.val$callback.callback(this.val$success, this.val$bundle);
    }
}
