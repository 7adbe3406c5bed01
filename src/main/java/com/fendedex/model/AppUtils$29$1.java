/*
 * Facebook like-page result listener that passes the success flag with the captured page id to the
 * LikePageCallback; a null callback means the result is only logged.
 */
package com.fendedex.model;

import android.util.Log;

/* compiled from: AppUtils */
final class AppUtils$29$1 implements FacebookCalls.LikeCallback {
    private final LikePageCallback val$callback;
    private final String val$pageId;

    AppUtils$29$1(LikePageCallback likePageCallback, String pageId) {
        this.val$callback = likePageCallback;
        this.val$pageId = pageId;
    }

    @Override
    public final void status(boolean success) {
        AppUtils.logger.info("likePage status callback");
        if (this.val$callback != null) {
            AppUtils.logger.info("likePage start to callback app");
            // The page id comes from the captured value, not from the Facebook result.
            this.val$callback.callback(success, this.val$pageId);
            Log.w("ShareActivity", "likePage start to callback app");
        }
    }
}
