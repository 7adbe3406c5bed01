/*
 * A callback that receives only whether an operation succeeded.
 */
package com.fendedex.model;

public interface BooleanCallback {
    void callback(boolean success);
}
