/*
 * Runs the SDK's calls directly on the activity of an AirHost after the extension's init, with
 * GameServer answering on port 18093 until a finally block stops it. facebook() signs in, uploads
 * friends, runs the invite, share and like dialogs, reads liked status, and tries to take a
 * Facebook id that another player holds. others() covers share installs, reload, a recommended-app
 * download, achievements, opening a URL, and reload of a player the server does not know.
 * bluetooth() searches for devices, connects, and exchanges length-prefixed data over the shadow
 * socket. System properties set each scenario and fall back to the defaults shown.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.fendedex.model.AppInviteRef;
import com.fendedex.model.AppUtils;
import com.fendedex.model.ConnectionListener;
import com.fendedex.model.DownloadActivity;
import com.fendedex.model.FbLikedStatus;
import com.fendedex.model.ShareContentRef;
import com.fendedex.server.GameServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import me.fendedex.ffbl.gp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The SDK's calls that no extension function reaches, for a guest player signed in through the extension:
 * mvn -q test -Dtest=SdkExample -Dfacebook="1001:Ann" -Dheld="1002:Ben" -Dfriends="2001:Cy,2002:Dee"
 * -Dpage="p-1" -Dapp="app-9:40000" -Durl="https://example.org/news" -Ddevices="00:11:22:33:44:55=Tab,00:11:22:33:44:66"
 * (held: a Facebook user whose account another player holds; app: a recommended app's id and file size;
 * devices: the Bluetooth devices found, address=name, no name for none).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RfcommDeviceShadow.class)
public class SdkExample {
    /**
     * Set in run() before the three helpers, which all call through it.
     */
    private AirHost host;

    @Test
    public void run() throws Exception {
        // The finally block stops the server even when a step throws, so port 18093 is free for
        // the next run.
        GameServer server = GameServer.start(18093);
        try {
            host = new AirHost(true);
            // init runs before any direct SDK call, so the helpers find the extension set up on
            // host.activity.
            host.call("init");
            Activity activity = host.activity;
            facebook(activity, server);
            others(activity, server);
            bluetooth(activity);
        } finally {
            server.stop();
        }
    }

    private void facebook(Activity activity, GameServer server) throws Exception {
        // The property must be "id:name"; a value with no colon leaves held[1] out of range.
        String[] held = System.getProperty("held", "1002:Ben").split(":");
        FacebookSdk.setUser(held[0], held[1]);
        // Signs in through the extension with the held user set, then as a guest, so the held
        // Facebook id belongs to a player other than the guest who runs the calls below.
        host.call("login");
        host.call("guestlogin");
        String[] user = System.getProperty("facebook", "1001:Ann").split(":");
        FacebookSdk.setUser(user[0], user[1]);
        for (String friend : System.getProperty("friends", "2001:Cy,2002:Dee").split(",")) {
            FacebookSdk.addFriend(friend.split(":")[0], friend.split(":")[1]);
        }
        String page = System.getProperty("page", "p-1");
        FacebookSdk.addPage(page, "https://facebook.example/" + page, "https://facebook.example/" + page + ".png");
        // The second page has a null picture URL and is never liked, so the loop below prints one
        // liked page and one that is not.
        FacebookSdk.addPage(page + "-other", "https://facebook.example/" + page + "-other", null);
        FacebookSdk.setDialogsAccepted(true);

        AppUtils.connectFacebook(activity, ok -> System.out.println("connect " + user[0] + ": " + ok));
        host.settle();
        AppUtils.loadFacebookFriends();
        host.settle();
        // The server keys the uploaded list by the Facebook id, so this prints null when no upload
        // reached it.
        System.out.println("friends stored: " + server.friendsOf(user[0]));
        AppUtils.inviteFriends(activity, new AppInviteRef("https://example.org/app", ok -> System.out.println("invite: " + ok)));
        AppUtils.shareContent(activity, new ShareContentRef("https://example.org/share", ok -> System.out.println("share: " + ok)));
        AppUtils.likePage(activity, page, (ok, id) -> System.out.println("like " + id + ": " + ok));
        host.settle();
        for (String id : new String[] {page, page + "-other"}) {
            // Settling inside the loop keeps each query's output next to its own id.
            AppUtils.queryLikedStatus(activity, id, status -> System.out.println("liked " + id + ": "
                    + ((FbLikedStatus) status).isLiked() + " " + ((FbLikedStatus) status).getLink()));
            host.settle();
        }

        // Switches the Facebook user to the held one while the guest stays signed in, so
        // connecting makes the extension ask before taking the id from the other player.
        FacebookSdk.setUser(held[0], held[1]);
        AppUtils.connectFacebook(activity, ok -> System.out.println("connect " + held[0] + " (held by another player, cancelled): " + ok));
        host.settle();
        // getLatestDialog gives the dialog shown last; the negative button cancels the takeover,
        // and the positive button at the next step confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.negative_button).performClick();
        host.settle();
        AppUtils.connectFacebook(activity, ok -> System.out.println("connect " + held[0] + " (held by another player, confirmed): " + ok));
        host.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();
        host.settle();
    }

    private void others(Activity activity, GameServer server) throws Exception {
        // The server appends each share-install request to its list, and installs() returns a copy
        // of that list.
        AppUtils.shareInstall("app-1", "share-1", "token-1");
        host.settle();
        System.out.println("share installs stored: " + server.installs());
        AppUtils.reload(activity, (ok, message) -> System.out.println("reload: " + ok + " " + message));
        host.settle();

        String[] app = System.getProperty("app", "app-9:40000").split(":");
        // Stores a zero-filled file of the given size; with "app-9:40000" the server serves 40000
        // bytes at app/file/app-9 and lists that URL in its app/info answer.
        server.addApp(app[0], "Recommended", new byte[Integer.parseInt(app[1])]);
        AppUtils.downloadRecommendedApp(activity, app[0], (ok, file) -> System.out.println("download: " + ok + " "
                + (file == null ? null : file.getName() + " " + file.length() + " bytes")));
        host.settle();
        // getNextStartedActivity takes started intents in order, so this is the download screen's
        // intent, and setup() runs that screen through create, start and resume.
        Intent started = shadowOf(activity).getNextStartedActivity();
        DownloadActivity download = Robolectric.buildActivity(DownloadActivity.class, started).setup().get();
        host.settle();
        System.out.println("download status: " + ((TextView) download.findViewById(R.id.http_status_text)).getText());
        // The server answers app/info for an unknown id with 1003 CODE_APP_NOT_FOUND.
        AppUtils.downloadRecommendedApp(activity, "no-such-app", (ok, file) -> System.out.println("download no-such-app: " + ok + " " + file));
        host.settle();

        AppUtils.showAchievements(activity);
        host.settle();
        System.out.println("achievements screen: " + host.otherScreens.get(host.otherScreens.size() - 1).getAction());
        AppUtils.openUrl(activity, System.getProperty("url", "https://example.org/news"));
        host.settle();
        // The download intent was already taken, so the next one is the view intent for the URL.
        Intent view = shadowOf(activity).getNextStartedActivity();
        System.out.println("open url: " + view.getAction() + " " + view.getData());

        // The server numbers accounts from 100001 upward, one per new key, so "999999" matches no
        // account in a short run and player/reload answers 1001 CODE_FAIL.
        AppUtils.setUnid("999999");
        AppUtils.reload(activity, (ok, message) -> System.out.println("reload unknown player: " + ok + " " + message));
        host.settle();
    }

    private void bluetooth(Activity activity) throws Exception {
        // The search needs an enabled adapter under Robolectric.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ConnectionListener listener = new ConnectionListener() {
            @Override
            public void onConnectionChanged(boolean connected, boolean attempted) {
                System.out.println("bluetooth connected: " + connected + " " + attempted);
            }

            @Override
            public void onReceive(byte[] data) {
                System.out.println("bluetooth received: \"" + new String(data, StandardCharsets.UTF_8) + "\"");
            }

            @Override
            public void onClosed() {
                System.out.println("bluetooth closed");
            }
        };
        // Each entry is "address" or "address=name"; an entry with no "=" gives the device a null
        // name at the setName step.
        String[] found = System.getProperty("devices", "00:11:22:33:44:55=Tab,00:11:22:33:44:66").split(",");
        // Attempt 0 connects and exchanges data; attempt 1 closes the socket before the click so
        // the connection fails, then reads the toast, leaves through the back icon and breaks.
        for (int attempt = 0; attempt < 2; attempt++) {
            AppUtils.startBluetoothSearch(activity, listener);
            host.settle();
            for (String device : found) {
                BluetoothDevice bluetoothDevice = ShadowBluetoothDevice.newInstance(device.split("=")[0]);
                shadowOf(bluetoothDevice).setName(device.contains("=") ? device.split("=")[1] : null);
                // Each device reaches the search through the ACTION_FOUND broadcast, carried in
                // EXTRA_DEVICE.
                activity.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, bluetoothDevice));
            }
            host.settle();
            Dialog search = ShadowDialog.getLatestDialog();
            ViewGroup grid = (ViewGroup) search.findViewById(R.id.flowLayout);
            // Each grid child is a container whose first child is a device's button; the first
            // button's tag holds its BluetoothDevice.
            Button first = (Button) ((ViewGroup) grid.getChildAt(0)).getChildAt(0);
            for (int i = 0; i < grid.getChildCount(); i++) {
                System.out.println("device shown: " + ((Button) ((ViewGroup) grid.getChildAt(i)).getChildAt(0)).getText());
            }
            ShadowBluetoothDevice.reset();
            // RfcommDeviceShadow makes the insecure socket this same socket, so the test feeds and
            // reads the stream the app connects through.
            BluetoothSocket socket = ((BluetoothDevice) first.getTag()).createRfcommSocketToServiceRecord(ConnectionListener.SECURE_UUID);
            if (attempt == 1) {
                socket.close();
            }
            first.performClick();
            host.settle();
            if (attempt == 1) {
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
                search.findViewById(R.id.back_icon).performClick();
                host.settle();
                break;
            }
            OutputStream feeder = shadowOf(socket).getInputStreamFeeder();
            // Four zero bytes form a frame of length 0, before a length-5 frame whose "hello"
            // arrives split as "he" and then "llo" across two settles.
            feeder.write(new byte[4]);
            feeder.write(new byte[] {0, 0, 0, 5, 'h', 'e'});
            feeder.flush();
            host.settle();
            feeder.write(new byte[] {'l', 'l', 'o'});
            feeder.flush();
            host.settle();
            AppUtils.getConnection().write("hi".getBytes(StandardCharsets.UTF_8));
            InputStream sink = shadowOf(socket).getOutputStreamSink();
            // available() counts what the app has written so far, read in one call; the first four
            // bytes are read as a big-endian length, so a frame for "hi" of 0,0,0,2,'h','i' prints
            // "length 2, hi".
            byte[] written = new byte[sink.available()];
            sink.read(written);
            System.out.println("bluetooth written: length " + ByteBuffer.wrap(written).getInt() + ", "
                    + new String(written, 4, written.length - 4, StandardCharsets.UTF_8));
            AppUtils.getConnection().close();
            host.settle();
        }
    }
}
