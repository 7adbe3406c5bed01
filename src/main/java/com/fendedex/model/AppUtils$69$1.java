/*
 * Runnable that opens the captured url with an ACTION_VIEW intent from the captured activity;
 * startActivity throws if no app can handle it.
 */
package com.fendedex.model;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/* compiled from: AppUtils */
final class AppUtils$69$1 implements Runnable {
    private final Activity val$activity;
    private final String val$url;

    AppUtils$69$1(String url, Activity activity) {
        this.val$url = url;
        this.val$activity = activity;
    }

    @Override
    public final void run() {
        this.val$activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.val$url)));
    }
}
