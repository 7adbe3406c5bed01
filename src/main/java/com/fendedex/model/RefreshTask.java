package com.fendedex.model;

/**
 * Refreshes the search dialog's device list on the UI thread every half second while the dialog is active.
 */
final class RefreshTask implements Runnable {
    private final BluetoothSearchDialog dialog;

    RefreshTask(BluetoothSearchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // Stops once active turns false or the thread is interrupted; each pass posts one refresh.
        while (dialog.active) {
            dialog.getOwnerActivity().runOnUiThread(dialog::refreshDeviceList);
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
