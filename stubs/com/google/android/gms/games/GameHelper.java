// Stand-in of Google sign-in and Google Play games (sign-in services, not rebuilt here). Sign-in is a screen
// started for a result; the result that the host hands back signs in the user that the host set, and with
// none set it fails. The friends and the achievements screen are those of the signed-in account.
package com.google.android.gms.games;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class GameHelper {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.SIGN_IN";
    public static final String ACTION_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";

    /** Gets the signed-in account, or null when sign-in failed. */
    public interface SignInListener {
        void onSignIn(GoogleAccount account);
    }

    private static GoogleAccount user;
    private static final List<GoogleAccount> friends = new ArrayList<>();
    private final Map<Integer, SignInListener> pending = new HashMap<>();
    private GoogleAccount account;

    /** Host: the user who signs in next (null id: nobody, so sign-in fails); friends start empty. */
    public static void setUser(String id, String name) {
        user = id == null ? null : new GoogleAccount(id, name);
        friends.clear();
    }

    public static void addFriend(String id, String name) {
        friends.add(new GoogleAccount(id, name));
    }

    public void signIn(Activity activity, int requestCode, SignInListener listener) {
        pending.put(requestCode, listener);
        activity.startActivityForResult(new Intent(ACTION_SIGN_IN), requestCode);
    }

    /** Returns false for a request that no sign-in started. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        SignInListener listener = pending.remove(requestCode);
        if (listener == null) {
            return false;
        }
        account = resultCode == Activity.RESULT_OK ? user : null;
        listener.onSignIn(account);
        return true;
    }

    public GoogleAccount getAccount() {
        return account;
    }

    public List<GoogleAccount> loadFriends() {
        if (account == null) {
            throw new IllegalStateException("not signed in");
        }
        return new ArrayList<>(friends);
    }

    public void showAchievements(Activity activity, int requestCode, Runnable onShown) {
        activity.startActivityForResult(new Intent(ACTION_ACHIEVEMENTS), requestCode);
        onShown.run();
    }
}
