/*
 * Handles a tap on a device button in the search dialog. It opens an RFCOMM socket to the device
 * stored in the button's tag, shows a progress dialog, and hands both to a ConnectTask on the
 * shared executor.
 */
package com.fendedex.model;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import me.fendedex.ffbl.gp.R;

final class DeviceClickListener implements View.OnClickListener {

    BluetoothSearchDialog searchDialog;

    DeviceClickListener(BluetoothSearchDialog searchDialog) {
        this.searchDialog = searchDialog;
    }

    @Override
    public final void onClick(View v) {
        // The tag was set by refreshDeviceList.
        BluetoothDevice device = (BluetoothDevice) v.getTag();

        try {
            BluetoothSocket socket;
            // From API 10 (GINGERBREAD_MR1) an insecure socket on INSECURE_UUID is used; earlier
            // releases fall back to a secure socket on SECURE_UUID.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1) {
                socket = device.createInsecureRfcommSocketToServiceRecord(ConnectionListener.INSECURE_UUID);
            } else {
                socket = device.createRfcommSocketToServiceRecord(ConnectionListener.SECURE_UUID);
            }


            final ProgressDialog progress = new ProgressDialog(searchDialog.getOwnerActivity());
            progress.setMessage(v.getContext().getString(R.string.loading_status));
            progress.show();

            AppUtils.getExecutor().execute(new ConnectTask(this, socket, progress));
        } catch (Exception e) {
            BluetoothSearchDialog.log.warn("Exception", e);
            // The same long toast as a failed connect, so the tap is not left unanswered.
            Toast.makeText(searchDialog.getOwnerActivity(), R.string.client_connet_fail, Toast.LENGTH_LONG).show();
        }
    }
}
