package com.fendedex.model;

/**
 * An invitation to the app and the caller's callback for its outcome.
 */
public class AppInviteRef {
    private final String appLinkUrl;
    private final BooleanCallback callback;

    public AppInviteRef(String appLinkUrl, BooleanCallback callback) {
        this.appLinkUrl = appLinkUrl;
        this.callback = callback;
    }

    public String getAppLinkUrl() {
        return appLinkUrl;
    }

    public BooleanCallback getCallback() {
        return callback;
    }

    /**
     * Passes the outcome to the caller's callback, which must not be null because it is called
     * directly.
     */
    public void callback(boolean success) {
        callback.callback(success);
    }
}
