/*
 * Base for the extension tests. Before each test it clears the SDK users, dialog answers, access
 * token and ad reward, starts the game server on port 18093 and builds a fresh AIR host. After
 * each test it disposes the context and stops the server.
 */
package com.fendedex.model;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.fendedex.server.GameServer;
import com.google.android.gms.ads.RewardedAd;
import com.google.android.gms.games.GameHelper;

import example.AirHost;
import example.RfcommDeviceShadow;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The extension in the AIR host, with the game-server stand-in running and nobody signed in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RfcommDeviceShadow.class)
public abstract class HostTest {
    GameServer server;
    AirHost host;

    @Before
    public void startHost() throws Exception {
        // These setters are static, so without this reset a value left by one test would carry
        // into the next.
        FacebookSdk.setUser(null, null);
        FacebookSdk.setDialogsAccepted(false);
        AccessToken.setCurrentAccessToken(null);
        GameHelper.setUser(null, null);
        RewardedAd.setReward(null);
        server = GameServer.start(18093);
        host = new AirHost(false);
    }

    @After
    public void stopHost() {
        host.context.dispose();
        server.stop();
    }

    /**
     * Returns the most recent status event; it throws when no event has arrived.
     */
    String lastEvent() {
        return host.events.get(host.events.size() - 1);
    }
}
