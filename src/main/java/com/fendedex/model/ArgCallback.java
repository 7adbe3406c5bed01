/*
 * A callback that receives one untyped value, which may be null.
 */
package com.fendedex.model;

public interface ArgCallback {
    void callback(Object obj);
}
