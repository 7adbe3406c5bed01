/*
 * Runnable that finishes a reload: it logs the returned data only on success, cancels the progress
 * dialog, then reports to the callback.
 */
package com.fendedex.model;

import android.app.ProgressDialog;

import com.google.gson.JsonObject;

/* compiled from: AppUtils */
final class AppUtils$12$1 implements Runnable {
    private final ResultCallback val$callback;
    private final JsonObject val$data;
    private final ProgressDialog val$dialog;
    private final String val$message;
    private final boolean val$success;

    AppUtils$12$1(boolean success, JsonObject data, ProgressDialog dialog, ResultCallback callback, String message) {
        this.val$success = success;
        this.val$data = data;
        this.val$dialog = dialog;
        this.val$callback = callback;
        this.val$message = message;
    }

    @Override
    public final void run() {
        if (this.val$success) {
            AppUtils.logger.info("reload:{}", this.val$data);
        }
        // The dialog is cancelled before the callback runs, so the callback sees it already gone,
        // whatever the success flag.
        this.val$dialog.cancel();
        this.val$callback.callback(this.val$success, this.val$message);
    }
}
