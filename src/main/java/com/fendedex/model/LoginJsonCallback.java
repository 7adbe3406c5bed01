package com.fendedex.model;

/**
 * Receives a login's outcome with the player's data as a JSON object of strings.
 */
public interface LoginJsonCallback {
    /**
     * jsonString is {} when the login gave no data.
     */
    void callback(boolean state, String jsonString);
}
