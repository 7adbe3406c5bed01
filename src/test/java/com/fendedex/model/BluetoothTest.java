/*
 * Runs a Bluetooth search and connection through AppUtils under Robolectric and records each
 * listener call as text in heard. findDevices brings up the search dialog with two found devices
 * and keeps both the first button and the socket behind it. Each test then clicks that button.
 * Messages in both directions are framed as a four-byte big-endian length followed by that many
 * bytes. The first test checks that empty frames and frames split across reads are put back
 * together, and that the end of the input closes the connection.
 */
package com.fendedex.model;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.fendedex.ffbl.gp.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class BluetoothTest extends HostTest {
    private final List<String> heard = new ArrayList<>();
    /**
     * Turns each callback into one string so a test can compare the whole sequence. Received bytes
     * are quoted, so an empty message shows as two quote marks.
     */
    private final ConnectionListener listener = new ConnectionListener() {
        @Override
        public void onConnectionChanged(boolean connected, boolean attempted) {
            heard.add("connected " + connected);
        }

        @Override
        public void onReceive(byte[] data) {
            heard.add("\"" + new String(data, StandardCharsets.UTF_8) + "\"");
        }

        @Override
        public void onClosed() {
            heard.add("closed");
        }
    };
    private Dialog search;
    private Button tapped;
    private BluetoothSocket socket;

    /**
     * Needs a fresh host. It runs init, enables the adapter, starts the search and broadcasts two
     * found devices: one named Tab and one whose name is blank.
     */
    private void findDevices() throws Exception {
        host.call("init");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        AppUtils.startBluetoothSearch(host.activity, listener);
        host.settle();
        for (String address : new String[] {"00:11:22:33:44:55", "00:11:22:33:44:66"}) {
            BluetoothDevice device = ShadowBluetoothDevice.newInstance(address);
            shadowOf(device).setName(address.endsWith("55") ? "Tab" : " ");
            host.activity.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        }
        host.settle();
        search = ShadowDialog.getLatestDialog();
        ViewGroup grid = (ViewGroup) search.findViewById(R.id.flowLayout);
        assertEquals(2, grid.getChildCount());
        // Each grid child wraps its button, so the button is the child's first child. The button's
        // tag holds its device.
        tapped = (Button) ((ViewGroup) grid.getChildAt(0)).getChildAt(0);
        // A blank name is not shown; that button shows the device address instead.
        assertEquals("00:11:22:33:44:66", ((Button) ((ViewGroup) grid.getChildAt(1)).getChildAt(0)).getText().toString());
        assertEquals("Tab", tapped.getText().toString());
        ShadowBluetoothDevice.reset();
        // This returns the same socket the extension connects with, so the test can feed its input
        // and read its output.
        socket = ((BluetoothDevice) tapped.getTag()).createRfcommSocketToServiceRecord(ConnectionListener.SECURE_UUID);
    }

    @Test
    public void messagesGoBothWaysUntilTheOtherDeviceLeaves() throws Exception {
        findDevices();
        tapped.performClick();
        // A successful connect also closes the search dialog.
        host.waitFor(() -> heard.contains("connected true") && !search.isShowing());
        OutputStream feeder = shadowOf(socket).getInputStreamFeeder();
        // Four zero bytes are a frame of length 0, which is heard as an empty message.
        feeder.write(new byte[] {0, 0, 0, 0});
        feeder.flush();
        host.waitFor(() -> heard.size() == 2);
        // This frame has length 5 but carries only "he". The pause lets that piece be read alone,
        // and "llo" then completes "hello". The two trailing zeros begin the next header, which 0,
        // 1 completes, so the last frame is the single byte "!".
        feeder.write(new byte[] {0, 0, 0, 5, 'h', 'e'});
        feeder.flush();
        Thread.sleep(100);
        feeder.write(new byte[] {'l', 'l', 'o', 0, 0});
        feeder.flush();
        host.waitFor(() -> heard.size() == 3);
        feeder.write(new byte[] {0, 1, '!'});
        feeder.flush();
        host.waitFor(() -> heard.size() == 4);
        assertEquals(Arrays.asList("connected true", "\"\"", "\"hello\"", "\"!\""), heard);

        // Writing "hi" puts its length 2 in front, giving 0, 0, 0, 2, h, i.
        AppUtils.getConnection().write("hi".getBytes(StandardCharsets.UTF_8));
        InputStream sink = shadowOf(socket).getOutputStreamSink();
        byte[] written = new byte[6];
        assertEquals(6, sink.read(written));
        assertEquals(Arrays.toString(new byte[] {0, 0, 0, 2, 'h', 'i'}), Arrays.toString(written));

        // Ending the input stream is how the other device leaving looks. After "closed", the pause
        // shows that nothing more is heard.
        feeder.close();
        host.waitFor(() -> heard.contains("closed"));
        Thread.sleep(300);
        assertEquals(5, heard.size());
    }

    @Test
    public void aFailedConnectIsShownAndBackGivesUp() throws Exception {
        findDevices();
        // A closed socket makes the connect attempt fail.
        socket.close();
        tapped.performClick();
        host.settle();
        assertEquals(host.activity.getString(R.string.client_connet_fail), ShadowToast.getTextOfLatestToast());
        assertEquals(true, search.isShowing());
        search.findViewById(R.id.back_icon).performClick();
        // Across the failed attempt and the back press, the listener hears exactly one change, to
        // not connected.
        assertEquals(Arrays.asList("connected false"), heard);
    }
}
