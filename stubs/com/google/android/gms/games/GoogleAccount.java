// Stand-in of Google sign-in (a sign-in service, not rebuilt here): a Google account.
package com.google.android.gms.games;

public final class GoogleAccount {
    private final String id;
    private final String displayName;

    public GoogleAccount(String id, String displayName) {
        this.id = id;
        this.displayName = displayName;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }
}
