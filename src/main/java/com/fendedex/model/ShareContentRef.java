package com.fendedex.model;

/**
 * A link to share and the caller's callback for its outcome.
 */
public class ShareContentRef {
    /**
     * Not checked for null; a null callback makes callback(boolean) throw.
     */
    private final String link;
    private final BooleanCallback callback;

    public ShareContentRef(String link, BooleanCallback callback) {
        this.link = link;
        this.callback = callback;
    }

    public String getLink() {
        return link;
    }

    public BooleanCallback getCallback() {
        return callback;
    }

    /**
     * The outcome goes straight to the caller's callback.
     */
    public void callback(boolean success) {
        callback.callback(success);
    }
}
