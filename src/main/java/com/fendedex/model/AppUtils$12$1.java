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

    AppUtils$12$1(boolean z, JsonObject jsonObject, ProgressDialog progressDialog, ResultCallback resultCallback, String str) {
        this.val$success = z;
        this.val$data = jsonObject;
        this.val$dialog = progressDialog;
        this.val$callback = resultCallback;
        this.val$message = str;
    }

    @Override
    public final void run() {
        // The reloaded data is logged only on success; the dialog is always cancelled before the
        // callback.
        if (this.val$success) {
            AppUtils.logger.info("reload:{}", this.val$data);
        }
        this.val$dialog.cancel();
        // The callback receives the same success flag and message that were captured when this
        // task was built.
        this.val$callback.callback(this.val$success, this.val$message);
    }
}
