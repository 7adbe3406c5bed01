package com.fendedex.model;

/**
 * Hears a rewarded ad: shown, the reward it grants, and dismissed.
 */
public interface AdBuyCallback {
    /**
     * Gets the reward value that the shown ad hands on.
     */
    void buyResultCallback(int result);

    void onContentShow();

    void onContentDismiss();
}
