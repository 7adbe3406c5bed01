/*
 * Tests the rewarded-ad calls through the host. An ad shows only after adinit has run and a reward
 * has been set. Each ad that shows reports three events: show, coin and dismiss.
 */
package com.fendedex.model;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.ads.RewardedAd;

import java.util.Arrays;

import org.junit.Test;

public class AdTest extends HostTest {
    @Test
    public void aWatchedAdShowsPaysItsRewardAndCloses() {
        RewardedAd.setReward(5);
        host.call("init");
        host.call("adstart");
        host.call("adinit");
        host.call("adstart");
        assertEquals(Arrays.asList("ANEskyInit success", "ANEskyADShow yes", "ANEskyADCoin 5", "ANEskyADDismiss yes"), host.events);

        // With the reward cleared, the count goes from 4 to 7: the ad loaded earlier gives one
        // more show, coin and dismiss round, and the second adstart adds nothing.
        RewardedAd.setReward(null);
        host.call("adstart");
        host.call("adstart");
        assertEquals("the next ad had loaded", 7, host.events.size());
    }

    @Test
    public void withoutARewardNoAdShows() {
        host.call("init");
        host.call("adinit");
        host.call("adstart");
        assertEquals(Arrays.asList("ANEskyInit success"), host.events);
    }
}
