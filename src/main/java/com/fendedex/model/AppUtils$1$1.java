package com.fendedex.model;

/* compiled from: AppUtils */
final class AppUtils$1$1 implements Runnable {
    private final String val$appId;
    private final String val$shareId;
    private final String val$token;

    AppUtils$1$1(String str, String str2, String str3) {
        this.val$appId = str;
        this.val$shareId = str2;
        this.val$token = str3;
    }

    @Override
    public final void run() {
        try {
            // Any failure from the share-install call is logged and swallowed so it never escapes
            // this task's thread.
            AppUtils.callShareInstall(AppUtils.appContext, this.val$appId, this.val$shareId, this.val$token);
        } catch (Throwable e) {
            AppUtils.logger.warn("Exception", e);
        }
    }
}
