// Stand-in of the app store's billing service (not rebuilt here). Every purchase is unpaid (cancelled by
// the user) unless a test's own call sets the next one paid.
package com.android.billingclient;

import android.app.Activity;

import java.util.UUID;

public final class BillingClient {
    /** Gets the paid purchase's token, or null when the purchase was not paid. */
    public interface PurchaseListener {
        void onPurchase(String purchaseToken);
    }

    private static boolean nextPurchasePaid;

    private BillingClient() {
    }

    /** For tests only. */
    public static void setNextPurchasePaid(boolean paid) {
        nextPurchasePaid = paid;
    }

    public static void launchPurchase(Activity activity, String productId, String payload, PurchaseListener listener) {
        boolean paid = nextPurchasePaid;
        nextPurchasePaid = false;
        activity.runOnUiThread(() -> listener.onPurchase(paid ? UUID.randomUUID().toString() : null));
    }
}
