/*
 * Checks init's status event and the play-time counter that follows the activity's lifecycle.
 */
package com.fendedex.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.adobe.air.AndroidActivityWrapper;
import com.adobe.air.AndroidActivityWrapper.ActivityState;

import java.util.Arrays;

import org.junit.Test;

public class ExtensionTest extends HostTest {
    @Test
    public void initReportsSuccessOnlyWhenNothingFailed() {
        host.call("init");
        assertEquals(Arrays.asList("ANEskyInit success"), host.events);

        // With no activity, init fails and the exception's text becomes the event's level.
        AndroidActivityWrapper.GetAndroidActivityWrapper().setActivity(null);
        host.call("init");
        assertEquals(2, host.events.size());
        assertTrue(lastEvent(), lastEvent().startsWith("ANEskyInit java.lang.NullPointerException"));
    }

    @Test
    public void playTimeCountsWhileResumedAndTheDisposedContextHearsNoMore() throws Exception {
        host.call("init");
        host.moveTo(ActivityState.STARTED);
        host.moveTo(ActivityState.RESUMED);
        // 2.6 s spent resumed must count at least 2. After that the counter must not move while
        // paused, or once the context is disposed and the activity resumes.
        Thread.sleep(2600);
        host.moveTo(ActivityState.PAUSED);
        long played = AppUtils.playTime[0];
        assertTrue("played " + played, played >= 2);
        Thread.sleep(1200);
        assertEquals(played, AppUtils.playTime[0]);

        host.context.dispose();
        host.moveTo(ActivityState.RESUMED);
        Thread.sleep(1200);
        assertEquals(played, AppUtils.playTime[0]);
    }
}
