package com.fendedex.model;

/**
 * A connection to another device that carries length-prefixed messages.
 */
public interface Connection {
    boolean isSecure();

    /**
     * Callers check this before writing over a link that may have dropped.
     */
    boolean isConnected();

    void write(byte[] data);

    void close();
}
