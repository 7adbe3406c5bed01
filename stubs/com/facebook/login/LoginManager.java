// Stand-in of the Facebook SDK (a sign-in service, not rebuilt here): sign-in through a screen started for a
// result. The result that the host hands back signs in the user set in FacebookSdk; with none set it fails.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public final class LoginManager {
    public static final String ACTION_LOGIN = "com.facebook.LOGIN";

    /** Gets the new token, or a null token with the error (null too when the user cancelled). */
    public interface Callback {
        void onLogin(AccessToken token, FacebookException error);
    }

    private static final Map<Integer, Callback> pending = new HashMap<>();

    private LoginManager() {
    }

    public static void logIn(Activity activity, int requestCode, Callback callback) {
        if (!FacebookSdk.isInitialized()) {
            throw new FacebookException("The SDK has not been initialized");
        }
        pending.put(requestCode, callback);
        activity.startActivityForResult(new Intent(ACTION_LOGIN), requestCode);
    }

    /** Returns false for a request that no sign-in started. */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) throws Exception {
        Callback callback = pending.remove(requestCode);
        if (callback == null) {
            return false;
        }
        JSONObject user = FacebookSdk.getUser();
        if (resultCode != Activity.RESULT_OK) {
            callback.onLogin(null, null);
        } else if (user == null) {
            callback.onLogin(null, new FacebookException("no Facebook user signed in"));
        } else {
            AccessToken token = new AccessToken(UUID.randomUUID().toString(), user.getString("id"));
            AccessToken.setCurrentAccessToken(token);
            callback.onLogin(token, null);
        }
        return true;
    }
}
