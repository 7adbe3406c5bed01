/*
 * Callback that takes no arguments and returns nothing, for outcomes that carry no value.
 */
package com.fendedex.model;

public interface VoidCallback {
    void callback();
}
