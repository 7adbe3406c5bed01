/*
 * Records each Bluetooth device found during discovery, keyed by address. A single shared instance
 * is registered for ACTION_FOUND on the application context. Registration happens in getInstance,
 * so the search must call it before discovery starts.
 */
package com.fendedex.model;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The Bluetooth devices found so far, by address, filled from the adapter's ACTION_FOUND broadcasts.
 */
final class DeviceRegistry extends BroadcastReceiver {
    private static DeviceRegistry instance;
    private Context context;
    /**
     * The synchronized LinkedHashMap keeps discovery order and can be read from other threads.
     * Finding the same address again replaces its value but keeps its place.
     */
    final Map<String, BluetoothDevice> devices = Collections.synchronizedMap(new LinkedHashMap<>());

    static synchronized DeviceRegistry getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // A new registry is made and registered only when none exists or the application context
        // has changed; otherwise the existing one and its devices are reused.
        if (instance == null || instance.context != appContext) {
            instance = new DeviceRegistry();
            instance.context = appContext;
            appContext.registerReceiver(instance, new IntentFilter(BluetoothDevice.ACTION_FOUND));
        }
        return instance;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        if (device != null) {
            devices.put(device.getAddress(), device);
        }
    }
}
