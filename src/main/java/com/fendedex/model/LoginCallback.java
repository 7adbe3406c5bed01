package com.fendedex.model;

import android.os.Bundle;

/**
 * Receives a login's outcome with the player's data; the bundle may be empty or null on failure.
 */
public interface LoginCallback {
    /**
     * AppUtils keeps one at a time, and a new login replaces it.
     */
    void callback(boolean success, Bundle bundle);
}
