/*
 * Runs on a worker thread for a device the user tapped in the search dialog. It connects the
 * socket, which blocks, and closes the progress dialog. On success it publishes the connection
 * through AppUtils and starts reading. Either way it posts the outcome to the dialog's owner
 * activity on the UI thread.
 */
package com.fendedex.model;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothSocket;
import android.os.Build;

import java.io.IOException;

/**
 * Connects the socket of the tapped device off the UI thread, then starts the connection's read loop and
 * reports the outcome on the UI thread.
 */
final class ConnectTask implements Runnable {
    final DeviceClickListener listener;
    private final BluetoothSocket socket;
    private final ProgressDialog progress;

    ConnectTask(DeviceClickListener listener, BluetoothSocket socket, ProgressDialog progress) {
        this.listener = listener;
        this.socket = socket;
        this.progress = progress;
    }

    @Override
    public void run() {
        boolean connected = true;
        try {
            // Blocks until the connection succeeds or fails; an IOException means failure and is
            // only logged.
            socket.connect();
        } catch (IOException e) {
            BluetoothSearchDialog.log.warn("Exception", e);
            connected = false;
        }
        // The progress dialog closes whether or not the connection succeeded.
        progress.dismiss();
        if (connected) {
            // The third argument is true only on releases before GINGERBREAD_MR1.
            BluetoothConnection connection = new BluetoothConnection(socket, listener.searchDialog.listener, Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD_MR1);
            AppUtils.connection = connection;
            connection.startReadLoop();
        }
        // The outcome is posted in both cases, so the UI hears about failures as well as
        // successes.
        listener.searchDialog.getOwnerActivity().runOnUiThread(new ConnectResultRunnable(new ConnectAttempt(this), connected));
    }
}
