package example;

import com.adobe.air.AndroidActivityWrapper.ActivityState;
import com.facebook.FacebookSdk;
import com.fendedex.server.GameServer;
import com.google.android.gms.ads.RewardedAd;
import com.google.android.gms.games.GameHelper;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The extension in an AIR host, with the game-server stand-in started first:
 * mvn -q test -Dtest=ExtensionExample -Dcalls="init;guestlogin;login;pay gold_100 order-1;adinit;adstart;googlelogin"
 * -Dfacebook="1001:Ann" -Dgoogle="g-7:Bob" -Dreward=5
 * (the Facebook and Google users who sign in, and the reward of a watched ad; each is optional).
 */
@RunWith(RobolectricTestRunner.class)
public class ExtensionExample {
    @Test
    public void run() throws Exception {
        GameServer server = GameServer.start(18093);
        try {
            // An empty value splits to one empty string and so sets no user. Without a colon the
            // whole value is both id and name: "1001" gives id and name "1001".
            String[] facebook = System.getProperty("facebook", "").split(":", 2);
            FacebookSdk.setUser(facebook[0].isEmpty() ? null : facebook[0], facebook[facebook.length - 1]);
            String[] google = System.getProperty("google", "").split(":", 2);
            GameHelper.setUser(google[0].isEmpty() ? null : google[0], google[google.length - 1]);
            String reward = System.getProperty("reward", "");
            // An empty reward gives null. Any other value must parse as an int, or Integer.valueOf
            // throws NumberFormatException.
            RewardedAd.setReward(reward.isEmpty() ? null : Integer.valueOf(reward));

            AirHost host = new AirHost(true);
            // The host is started and resumed before the first call. After the last call it is
            // paused, stopped and destroyed, in that order.
            host.moveTo(ActivityState.STARTED);
            host.moveTo(ActivityState.RESUMED);
            for (String call : System.getProperty("calls", "init").split(";")) {
                // The first word names the function and the rest are its arguments: "pay gold_100
                // order-1" gives "pay" with ["gold_100", "order-1"].
                String[] words = call.trim().split(" +");
                host.call(words[0], Arrays.copyOfRange(words, 1, words.length));
            }
            host.moveTo(ActivityState.PAUSED);
            host.moveTo(ActivityState.STOPPED);
            host.moveTo(ActivityState.DESTROYED);
        } finally {
            // Stopped in finally, so port 18093 is freed for the next test even when a call
            // throws.
            server.stop();
        }
    }
}
