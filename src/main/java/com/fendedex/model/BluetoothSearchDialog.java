/*
 * Shows a dialog that lists Bluetooth devices as buttons in a grid of square cells sized to fit
 * the screen. The constructor sizes and fills the window, then queues a RefreshTask on the shared
 * executor. refreshDeviceList rebuilds the buttons from the DeviceRegistry, and each button
 * carries its device to DeviceClickListener. The back icon cancels the dialog and reports (false,
 * true) to the listener, and onStop stops discovery.
 */
package com.fendedex.model;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;

import me.fendedex.ffbl.gp.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class BluetoothSearchDialog extends BaseDialog implements View.OnClickListener {
    private View.OnClickListener itemClickListener = new DeviceClickListener(this);
    static final Logger log = LoggerFactory.getLogger(BluetoothSearchDialog.class);
    /**
     * Set true just before RefreshTask is queued, and false in onStop.
     */
    boolean active = false;
    ConnectionListener listener;

    public BluetoothSearchDialog(final Activity activity, final ConnectionListener listener) {
        super(activity);

        this.listener = listener;

        WindowManager.LayoutParams lp = this.getWindow().getAttributes();

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        log.info("displaymetrics width:{} heigth:{}", dm.widthPixels, dm.heightPixels);

        int rows = 3;
        int columns = 2;
        if (AppUtils.isLargeScreen()) {
            rows = 2;
            columns = 3;
        }

        // Each cell gets 90% of the screen split by columns or by rows, and the smaller value wins
        // so cells stay square. Example: a 1080x1920 small screen gives x = 486 and y = 576, so
        // the window is 972 by 1458.
        int x = dm.widthPixels * 90 / columns / 100;
        int y = dm.heightPixels * 90 / rows / 100;

        if (x < y) {
            lp.width = x * columns;
            lp.height = x * rows;
        } else {
            lp.width = y * columns;
            lp.height = y * rows;
        }

        View v = LayoutInflater.from(activity).inflate(R.layout.fendedex_bluetooth, null);
        this.setContentView(v, lp);

        FlowLayout grid = this.findViewById(R.id.flowLayout);
        if (AppUtils.isLargeScreen()) {
            grid.setCellsize(2);
        } else {
            grid.setCellsize(1);
        }

        View button = findViewById(R.id.back_icon);

        button.setOnClickListener(this);

        this.active = true;
        AppUtils.getExecutor().execute(new RefreshTask(this));
    }

    /**
     * Synchronized so overlapping refreshes do not fill the grid together; the grid is cleared
     * first, so each call redraws the full list.
     */
    final synchronized void refreshDeviceList() {
        log.info("bluetooth update refreshView()");
        FlowLayout grid = findViewById(R.id.flowLayout);
        grid.removeAllViews();

        DeviceRegistry deviceRegistry = DeviceRegistry.getInstance(this.getContext());
        if (deviceRegistry != null) {

            log.info("bluetooth update refreshView() :{}", deviceRegistry.devices);

            // Iterates a copy of the registry's values rather than the live map.
            ArrayList<BluetoothDevice> tmpdevices = new ArrayList<BluetoothDevice>(deviceRegistry.devices.values());
            for (final BluetoothDevice device : tmpdevices) {
                LinearLayout ll = (LinearLayout) LayoutInflater.from(this.getOwnerActivity())
                        .inflate(R.layout.fendedex_bluetooth_btn, null);
                // The item layout must have a Button as its first child.
                Button btn = (Button) ll.getChildAt(0);

                String deviceName = device.getName();
                // A device with no usable name is shown by its address.
                if (!TextUtils.hasText(deviceName)) {
                    deviceName = device.getAddress();
                }
                btn.setText(deviceName);

                btn.setTag(device);
                btn.setOnClickListener(itemClickListener);
                grid.addView(ll);
            }
        }
    }

    @Override
    protected void onStop() {
        active = false;
        super.onStop();
        log.debug("BluetoothSearch onStop");
        BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
    }

    @Override
    public void cancel() {
        // Exceptions from dismissing are logged and dropped.
        try {
            super.cancel();
        } catch (Exception e) {
            log.warn("Exception", e);
        }
    }

    @Override
    public void onClick(View v) {
        if (R.id.back_icon == v.getId()) {
            cancel();
            listener.onConnectionChanged(false, true);
        }
    }
}
