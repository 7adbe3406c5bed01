package com.fendedex.model;

/**
 * Receives a payment's outcome; token is the store's purchase token of a paid purchase, or null.
 */
public interface PayCallback {
    /**
     * success is true only when the server confirmed the purchase.
     */
    void onPayResult(boolean success, String appId, String orderId, String token);
}
