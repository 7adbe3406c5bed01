/*
 * Receives an operation's outcome with a text message: the data on success, or the failure's text.
 */
package com.fendedex.model;

public interface ResultCallback {
    void callback(boolean success, String message);
}
