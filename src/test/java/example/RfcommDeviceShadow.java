package example;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.util.UUID;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothDevice;

/**
 * The other device under Robolectric: an insecure RFCOMM socket is the shadow's socket, whose streams the host
 * feeds and reads (the same socket that createRfcommSocketToServiceRecord hands the host).
 */
@Implements(BluetoothDevice.class)
public class RfcommDeviceShadow extends ShadowBluetoothDevice {
    @Implementation
    protected BluetoothSocket createInsecureRfcommSocketToServiceRecord(UUID uuid) throws IOException {
        // Routes the insecure call to the secure one, so the host's insecure connect gets the
        // shadow socket whose streams the test feeds and reads.
        return createRfcommSocketToServiceRecord(uuid);
    }
}
