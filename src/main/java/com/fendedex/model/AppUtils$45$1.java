/*
 * Runnable that ends a download lookup: it logs the app info, cancels the progress dialog, and
 * either reports failure to the callback or opens DownloadActivity.
 */
package com.fendedex.model;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;

/* compiled from: AppUtils */
final class AppUtils$45$1 implements Runnable {
    private final Activity val$activity;
    private final AppInfo val$appInfo;
    private final RecDownloadCallback val$callback;
    private final ProgressDialog val$dialog;

    AppUtils$45$1(AppInfo appInfo, ProgressDialog progressDialog, RecDownloadCallback recDownloadCallback, Activity activity) {
        this.val$appInfo = appInfo;
        this.val$dialog = progressDialog;
        this.val$callback = recDownloadCallback;
        this.val$activity = activity;
    }

    @Override
    public final void run() {
        AppUtils.logger.info("serverAppinfo:{}", this.val$appInfo);
        this.val$dialog.cancel();
        // No app info means failure with a null payload. On success the callback is not called
        // here, and the app info is not put in the Intent.
        if (this.val$appInfo == null) {
            AppUtils.logger.info("download ret 1");
            this.val$callback.receive(false, null);
            return;
        }
        this.val$activity.startActivity(new Intent(this.val$activity, DownloadActivity.class));
    }
}
