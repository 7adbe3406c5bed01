package com.fendedex.model;

import java.util.UUID;

/**
 * Hears a Bluetooth connection: connected or not (attempted tells whether a device was tried), each message
 * received, and the close.
 */
public interface ConnectionListener {
    /**
     * Fixed service UUIDs; both devices must use the same one to connect.
     */
    UUID INSECURE_UUID = UUID.fromString("5f1b6d0e-3c2a-4e8b-9d47-a1c3e2f08b61");
    UUID SECURE_UUID = UUID.fromString("8a2e4c71-6b0d-4f39-a5e2-d7c1b9034f28");

    void onConnectionChanged(boolean connected, boolean attempted);

    void onReceive(byte[] data);

    void onClosed();
}
