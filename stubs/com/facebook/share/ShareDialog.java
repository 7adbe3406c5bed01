// Stand-in of the Facebook SDK (a sign-in service, not rebuilt here): the invite, share and like dialogs,
// which the user goes through or leaves as the host set in FacebookSdk.
package com.facebook.share;

import android.app.Activity;

import com.facebook.FacebookSdk;

public final class ShareDialog {
    public interface Callback {
        void onResult(boolean done);
    }

    private ShareDialog() {
    }

    public static void show(Activity activity, String content, Callback callback) {
        activity.runOnUiThread(() -> callback.onResult(FacebookSdk.isDialogAccepted()));
    }

    public static void like(Activity activity, String pageId, Callback callback) {
        boolean liked = FacebookSdk.isDialogAccepted();
        if (liked) {
            FacebookSdk.likePage(pageId);
        }
        activity.runOnUiThread(() -> callback.onResult(liked));
    }
}
