/*
 * Tests Facebook account linking, the friends upload, and the dialog and like calls, all from a
 * signed-in guest. FacebookSdk is set up by each test to supply the user, friends and pages.
 * Callbacks append their outcomes to results. host.settle after each call lets the work finish, so
 * the order of entries is fixed.
 */
package com.fendedex.model;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.facebook.FacebookSdk;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import me.fendedex.ffbl.gp.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class FacebookCallsTest extends HostTest {
    private final List<String> results = new ArrayList<>();

    /**
     * Each test here starts from a guest player; the calls take the host activity.
     */
    private Activity signedInGuest() {
        host.call("init");
        host.call("guestlogin");
        return host.activity;
    }

    @Test
    public void aFreeAccountConnectsAndItsFriendsAreUploaded() throws Exception {
        Activity activity = signedInGuest();
        FacebookSdk.setUser("1001", "Ann");
        FacebookSdk.addFriend("2001", "Cy");
        AppUtils.connectFacebook(activity, ok -> results.add("connect " + ok));
        host.settle();
        // Connecting an account that is already linked still reports true.
        AppUtils.connectFacebook(activity, ok -> results.add("again " + ok));
        host.settle();
        assertEquals("[connect true, again true]", results.toString());
        // Running this answer task with CODE_FAIL reports false to the latest connect callback,
        // not the first one, and shows unknown_fail.
        new AppUtils$8$1(JsonParser.parseString("{\"codeValue\":\"CODE_FAIL\"}").getAsJsonObject()).run();
        assertEquals("[connect true, again true, again false]", results.toString());
        assertEquals(activity.getString(R.string.unknown_fail), ShadowToast.getTextOfLatestToast());

        // Friends are uploaded under the Facebook id 1001 with third_party 1, the FACEBOOK code.
        // The same JSON is saved under FRIEND_STATUS_ plus the unid 100001 plus that code.
        AppUtils.loadFacebookFriends();
        host.waitFor(() -> server.friendsOf("1001") != null);
        assertEquals("[{\"id\":\"2001\",\"name\":\"Cy\",\"third_party\":1}]", server.friendsOf("1001").toString());
        assertEquals(server.friendsOf("1001").toString(), RuntimeEnvironment.getApplication()
                .getSharedPreferences("fendedex", 0).getString("FRIEND_STATUS_100001_1", null));
    }

    @Test
    public void anAccountHeldByAnotherPlayerAsksAndMovesOnConfirm() throws Exception {
        // Ben first signs in with Facebook as one player, then a guest signs in. So when the guest
        // connects Ben's account, another player already holds it.
        FacebookSdk.setUser("1002", "Ben");
        host.call("init");
        host.call("login");
        Activity activity = signedInGuest();
        AppUtils.connectFacebook(activity, ok -> results.add("cancel " + ok));
        host.settle();
        // Declining the move reports false; accepting it reports true and shows CODE_SUCCESS.
        ShadowDialog.getLatestDialog().findViewById(R.id.negative_button).performClick();
        AppUtils.connectFacebook(activity, ok -> results.add("confirm " + ok));
        host.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();
        host.settle();
        assertEquals("[cancel false, confirm true]", results.toString());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.CODE_SUCCESS), ShadowToast.getTextOfLatestToast());

        // Once moved, the account belongs to the guest, so a further connect succeeds without
        // showing any dialog.
        int dialogs = ShadowDialog.getShownDialogs().size();
        AppUtils.connectFacebook(activity, ok -> results.add("again " + ok));
        host.settle();
        assertEquals("[cancel false, confirm true, again true]", results.toString());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void dialogsAndLikesReportTheirOutcome() throws Exception {
        Activity activity = signedInGuest();
        FacebookSdk.setUser("1001", "Ann");
        FacebookSdk.addPage("p-1", "https://fb.example/p-1", "https://fb.example/p-1.png");
        FacebookSdk.addPage("p-2", "https://fb.example/p-2", null);
        // Before the Facebook sign-in, and while dialogs are not accepted, the invite reports
        // false.
        AppUtils.inviteFriends(activity, new AppInviteRef("https://example.org/app", ok -> results.add("invite " + ok)));
        host.call("login");
        FacebookSdk.setDialogsAccepted(true);
        AppUtils.shareContent(activity, new ShareContentRef("https://example.org/s", ok -> results.add("share " + ok)));
        AppUtils.likePage(activity, "p-1", (ok, id) -> results.add("like " + id + " " + ok));
        // p-1 was just liked and has a picture, p-2 exists unliked and has none, and p-3 is
        // unknown, so its status is null.
        for (String page : new String[] {"p-1", "p-2", "p-3"}) {
            AppUtils.queryLikedStatus(activity, page, status -> results.add(status == null ? page + " unknown"
                    : ((FbLikedStatus) status).getId() + " " + ((FbLikedStatus) status).isLiked() + " " + ((FbLikedStatus) status).getPic()));
            host.settle();
        }
        assertEquals("[invite false, share true, like p-1 true, p-1 true https://fb.example/p-1.png, p-2 false null, p-3 unknown]",
                results.toString());
    }
}
