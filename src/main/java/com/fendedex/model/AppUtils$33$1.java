/*
 * Runnable that reports a failed login, with a null bundle, to the shared AppUtils.loginCallback.
 */
package com.fendedex.model;

/* compiled from: AppUtils */
final class AppUtils$33$1 implements Runnable {
    AppUtils$33$1() {
    }

    @Override
    public final void run() {
        AppUtils.loginCallback.callback(false, null);
    }
}
