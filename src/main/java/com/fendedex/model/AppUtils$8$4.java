/*
 * Runnable that asks the user to connect the social account. It shows a dialog whose cancel button
 * reports failure and whose enter button retries the Facebook connect, with confirmation, for the
 * captured user.
 */
package com.fendedex.model;

import org.json.JSONObject;

import me.fendedex.ffbl.gp.R;

/* compiled from: AppUtils */
final class AppUtils$8$4 implements Runnable {
    private final JSONObject val$user;

    AppUtils$8$4(JSONObject user) {
        this.val$user = user;
    }

    @Override
    public final void run() {
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(AppUtils.activity);
        alertDialogBuilder.setTitle(R.string.login_alt_title);
        alertDialogBuilder.setMessage(R.string.connect_social_account);
        alertDialogBuilder.setNegativeButton(android.R.string.cancel, new AppUtils$8$4$1());
        alertDialogBuilder.setPositiveButton(R.string.enter_label, new AppUtils$8$4$2(this.val$user));
        alertDialogBuilder.show();
    }
}
