package com.fendedex.model;

/**
 * The social accounts that a player can sign in with; the code is what the game server stores.
 */
public enum ThirdPartyType {
    /**
     * Codes appear as "third_party" in uploaded friends and end saved-friends keys, so keep them
     * fixed.
     */
    FACEBOOK(1), GOOGLE(2);

    private final int code;

    ThirdPartyType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
