/*
 * Tests the server-backed calls and the screens that some calls open: install reports, reloading
 * the player, downloading a recommended app through DownloadActivity, achievements and plain URLs.
 * Results are collected as text. The server is stopped partway through to check how network
 * failures are reported.
 */
package com.fendedex.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.android.gms.games.GameHelper;

import java.util.ArrayList;
import java.util.List;

import me.fendedex.ffbl.gp.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SdkCallsTest extends HostTest {
    private final List<String> results = new ArrayList<>();

    @Test
    public void shareInstallAndReloadReachTheServer() {
        host.call("init");
        host.call("guestlogin");
        Activity activity = host.activity;
        AppUtils.shareInstall("app-1", "share-1", "token-1");
        // The test waits until the server holds the install record, whose shareId is the second
        // argument.
        host.waitFor(() -> !server.installs().isEmpty());
        assertEquals("share-1", server.installs().get(0).get("shareId").getAsString());

        // There are three reloads. The real unid returns the player's JSON, the unknown unid
        // 999999 gives The request failed, and a stopped server gives network_fail.
        AppUtils.reload(activity, (ok, message) -> results.add(ok + " " + message));
        host.settle();
        AppUtils.setUnid("999999");
        AppUtils.reload(activity, (ok, message) -> results.add(ok + " " + message));
        host.settle();
        server.stop();
        AppUtils.reload(activity, (ok, message) -> results.add(ok + " " + message));
        host.settle();
        assertTrue(results.get(0), results.get(0).startsWith("true {\"unid\":\"100001\",\"name\":\"Guest\""));
        assertEquals("false The request failed", results.get(1));
        assertEquals("false " + activity.getString(R.string.network_fail), results.get(2));
    }

    @Test
    public void aRecommendedAppIsDownloaded() {
        host.call("init");
        Activity activity = host.activity;
        // Registers app-9 as 20000 zero bytes, so a finished download reports a file 20000 bytes
        // long.
        server.addApp("app-9", "Nine", new byte[20000]);
        AppUtils.downloadRecommendedApp(activity, "app-9", (ok, file) -> results.add(ok + " " + (file == null ? null : file.length())));
        host.settle();
        // The call only starts DownloadActivity. The download runs and its status text appears
        // once the test builds that activity from the started intent.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DownloadActivity.class.getName(), started.getComponent().getClassName());
        DownloadActivity download = Robolectric.buildActivity(DownloadActivity.class, started).setup().get();
        host.waitFor(() -> !results.isEmpty());
        host.settle();
        assertEquals("true 20000", results.get(0));
        assertEquals(activity.getString(R.string.http_status_write), ((TextView) download.findViewById(R.id.http_status_text)).getText().toString());

        // A second download is started, and the server stops before its activity is built. It
        // therefore reports false with no file and shows http_status_error.
        AppUtils.downloadRecommendedApp(activity, "app-9", (ok, file) -> results.add(ok + " " + file));
        host.settle();
        server.stop();
        download = Robolectric.buildActivity(DownloadActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        host.waitFor(() -> results.size() == 2);
        host.settle();
        assertEquals("false null", results.get(1));
        assertEquals(activity.getString(R.string.http_status_error), ((TextView) download.findViewById(R.id.http_status_text)).getText().toString());
    }

    @Test
    public void anUnknownAppIsNotDownloaded() {
        host.call("init");
        // An app the server does not know fails at once and starts no screen.
        AppUtils.downloadRecommendedApp(host.activity, "no-such-app", (ok, file) -> results.add(ok + " " + file));
        host.settle();
        assertEquals("[false null]", results.toString());
        assertEquals(null, shadowOf(host.activity).getNextStartedActivity());
    }

    @Test
    public void achievementsAndUrlsOpenTheirScreens() {
        host.call("init");
        // Achievements are started for a result and land in otherScreens. The URL opens as a plain
        // ACTION_VIEW with the URL as its data.
        AppUtils.showAchievements(host.activity);
        AppUtils.openUrl(host.activity, "https://example.org/news");
        host.settle();
        assertEquals(GameHelper.ACTION_ACHIEVEMENTS, host.otherScreens.get(0).getAction());
        Intent view = shadowOf(host.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " https://example.org/news", view.getAction() + " " + view.getData());
    }
}
