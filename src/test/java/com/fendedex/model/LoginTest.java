/*
 * Tests the guest, Facebook and Google sign-ins as seen in the ANEsky status events. A success
 * carries the player's name and unid as JSON; a failure carries {} plus an error toast. In these
 * tests the first player gets unid 100001. The last two tests drive the activity-result path and
 * the server-answer handler directly.
 */
package com.fendedex.model;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.adobe.air.AndroidActivityWrapper;
import com.facebook.FacebookSdk;
import com.google.android.gms.games.GameHelper;
import com.google.gson.JsonObject;

import me.fendedex.ffbl.gp.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends HostTest {
    @Test
    public void guestLoginKeepsTheDeviceAccountAndHidesItsPassword() {
        host.call("init");
        host.call("guestlogin");
        // A second guest sign-in on the same device returns the same account. The event holds only
        // name and unid, with no password.
        host.call("guestlogin");
        assertEquals("ANEskyGuestLogin {\"name\":\"Guest\",\"unid\":\"100001\"}", host.events.get(1));
        assertEquals(host.events.get(1), host.events.get(2));
        assertEquals("100001", AppUtils.getUnid());

        // With the server gone, the guest sign-in gives {} and shows guest_login_error.
        server.stop();
        host.call("guestlogin");
        assertEquals("ANEskyGuestLogin {}", lastEvent());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.guest_login_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void facebookLoginBindsTheUserOrFails() throws Exception {
        host.call("login");
        assertEquals("not initialized", "ANEskyLogin {}", lastEvent());

        host.call("init");
        host.call("login");
        assertEquals("ANEskyLogin {}", lastEvent());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.CODE_FB_LOGIN_FAIL), ShadowToast.getTextOfLatestToast());

        FacebookSdk.setUser("1001", "Ann");
        host.call("login");
        // The events so far are {} before init, init success, and {} on failure, with Ann's login
        // then at index 3. Signing in again after a guest login must give back that same player.
        host.call("guestlogin");
        host.call("login");
        assertEquals("ANEskyLogin {\"name\":\"Ann\",\"unid\":\"100001\"}", host.events.get(3));
        assertEquals(host.events.get(3), lastEvent());
    }

    @Test
    public void googleLoginUploadsTheFriendsOrFails() {
        host.call("init");
        host.call("googlelogin");
        assertEquals("ANEskyGoogleLogin {}", lastEvent());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.CODE_GPLUS_LOGIN_FAIL), ShadowToast.getTextOfLatestToast());

        // Google friends are uploaded under the Google id g-7 with third_party 2 and saved under
        // FRIEND_STATUS_100001_2.
        GameHelper.setUser("g-7", "Bob");
        GameHelper.addFriend("g-8", "Cy");
        host.call("googlelogin");
        assertEquals("ANEskyGoogleLogin {\"name\":\"Bob\",\"unid\":\"100001\"}", lastEvent());
        host.waitFor(() -> server.friendsOf("g-7") != null);
        assertEquals("[{\"id\":\"g-8\",\"name\":\"Cy\",\"third_party\":2}]", server.friendsOf("g-7").toString());
        assertEquals(server.friendsOf("g-7").toString(), RuntimeEnvironment.getApplication()
                .getSharedPreferences("fendedex", 0).getString("FRIEND_STATUS_100001_2", null));
    }

    @Test
    public void onlyTheSignInsResultsReachIt() throws Exception {
        host.call("init");
        Activity activity = host.activity;
        String[] got = new String[1];
        FacebookSdk.setUser("1001", "Ann");
        AppUtils.startLogin(activity, (ok, json) -> got[0] = json);
        AndroidActivityWrapper wrapper = AndroidActivityWrapper.GetAndroidActivityWrapper();
        // Two cancelled results arrive before settle answers the sign-in screen that startLogin
        // opened. One carries GOOGLE_REQUEST and the other an unrelated code, and neither may
        // reach the callback.
        wrapper.onActivityResult(AppUtils.GOOGLE_REQUEST, Activity.RESULT_CANCELED, null);
        wrapper.onActivityResult(12345, Activity.RESULT_CANCELED, null);
        assertEquals(null, got[0]);
        host.settle();
        assertEquals("{\"name\":\"Ann\",\"unid\":\"100001\"}", got[0]);
    }

    @Test
    public void aServerAnswerIsToldByItsCode() {
        host.call("init");
        String[] got = new String[1];
        // loginCallback is a static field, so setting it lets the test catch what the answer task
        // reports.
        AppUtils.loginCallback = (ok, bundle) -> got[0] = ok + " " + bundle;
        JsonObject error = new JsonObject();
        error.addProperty("code", 1010);
        error.addProperty("codeValue", "CODE_ORDER_ERROR");
        // With both a code and a codeValue, the callback gets false and an empty Bundle. The toast
        // is the codeValue's message followed by the code in parentheses, so 1010 gives The order
        // is not valid(1010).
        new AppUtils$37$2$1(error).run();
        assertEquals("false Bundle[{}]", got[0]);
        assertEquals("The order is not valid(1010)", ShadowToast.getTextOfLatestToast());

        // Without codeValue the toast is unknown_fail; with neither field it is network_fail.
        error.remove("codeValue");
        new AppUtils$37$2$1(error).run();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.unknown_fail), ShadowToast.getTextOfLatestToast());
        new AppUtils$37$2$1(new JsonObject()).run();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.network_fail), ShadowToast.getTextOfLatestToast());
    }
}
