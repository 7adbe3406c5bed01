/*
 * Receives whether a page is liked, along with that page's id.
 */
package com.fendedex.model;

public interface LikePageCallback {
    void callback(boolean liked, String pageId);
}
