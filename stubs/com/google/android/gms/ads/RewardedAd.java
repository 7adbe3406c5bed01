// Stand-in of a rewarded-ad service (not rebuilt here). The host sets the reward that a watched ad grants;
// with none set, no ad loads. Showing an ad shows it, grants the reward and closes it.
package com.google.android.gms.ads;

import android.content.Context;

import java.util.function.IntConsumer;

public final class RewardedAd {
    public interface LoadCallback {
        void onLoaded(RewardedAd ad);
    }

    private static Integer reward;
    private final int amount;

    private RewardedAd(int amount) {
        this.amount = amount;
    }

    /** Host: the reward of the next ads that load (null: no ad loads). */
    public static void setReward(Integer amount) {
        reward = amount;
    }

    public static void load(Context context, LoadCallback callback) {
        Integer amount = reward;
        callback.onLoaded(amount == null ? null : new RewardedAd(amount));
    }

    public void show(Runnable onShow, IntConsumer onReward, Runnable onDismiss) {
        onShow.run();
        // Always grants the reward here; real rewarded ads grant it only to a watched ad.
        onReward.accept(amount);
        onDismiss.run();
    }
}
