package com.fendedex.model;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;

/**
 * A dialog without a title that knows the activity that owns it.
 */
class BaseDialog extends Dialog {
    BaseDialog(Activity activity) {
        super(activity);
        // Must come before setContentView, which Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setOwnerActivity(activity);
    }
}
