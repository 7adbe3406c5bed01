/*
 * Reports the result of a connect attempt. Success cancels the search dialog, reached through the
 * attempt's task. Failure shows a long toast over that dialog's owner activity.
 */
package com.fendedex.model;

import android.widget.Toast;

import me.fendedex.ffbl.gp.R;

final class ConnectResultRunnable implements Runnable {

    private ConnectAttempt attempt;
    private final Boolean connected;

    ConnectResultRunnable(ConnectAttempt attempt, Boolean connected) {
        this.attempt = attempt;
        this.connected = connected;
    }

    @Override
    public final void run() {
        if (connected) {
            attempt.task.listener.searchDialog.cancel();
        } else {
            Toast.makeText(attempt.task.listener.searchDialog.getOwnerActivity(), R.string.client_connet_fail,
                    Toast.LENGTH_LONG).show();
        }
    }
}
