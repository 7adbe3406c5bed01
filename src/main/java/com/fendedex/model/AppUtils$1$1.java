/*
 * Runnable that reports a share install by passing AppUtils.appContext and the three captured
 * strings to AppUtils.callShareInstall.
 */
package com.fendedex.model;

/* compiled from: AppUtils */
final class AppUtils$1$1 implements Runnable {
    private final String val$appId;
    private final String val$shareId;
    private final String val$token;

    AppUtils$1$1(String appId, String shareId, String token) {
        this.val$appId = appId;
        this.val$shareId = shareId;
        this.val$token = token;
    }

    @Override
    public final void run() {
        try {
            AppUtils.callShareInstall(AppUtils.appContext, this.val$appId, this.val$shareId, this.val$token);
        } catch (Throwable e) {
            AppUtils.logger.warn("Exception", e);
        }
    }
}
