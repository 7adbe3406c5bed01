package com.fendedex.model;

/**
 * Receives a payment's outcome with the product and the order it was for.
 */
public interface ChargeCallback {
    /**
     * id is the product passed to startPay; state is true only after server verification.
     */
    void callback(boolean state, String id, String orderId);
}
