package com.fendedex.model;

import android.widget.Toast;

import com.google.gson.JsonObject;

import me.fendedex.ffbl.gp.R;

/* compiled from: AppUtils */
final class AppUtils$8$1 implements Runnable {
    private final JsonObject val$object;

    AppUtils$8$1(JsonObject jsonObject) {
        this.val$object = jsonObject;
    }

    @Override
    public final void run() {
        // Without "codeValue" or "code" a generic failure toast is shown; otherwise the error text
        // plus the code.
        if (this.val$object == null || !this.val$object.has("codeValue") || !this.val$object.has("code")) {
            Toast.makeText(AppUtils.activity, R.string.unknown_fail, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(AppUtils.activity, AppUtils.getErrorMessage(this.val$object.get("codeValue").getAsString()) + "(" + this.val$object.get("code").getAsInt() + ")", Toast.LENGTH_LONG).show();
        }
        // The result callback is optional and is always told false here.
        if (AppUtils.resultCallback != null) {
            AppUtils.resultCallback.callback(false);
        }
    }
}
