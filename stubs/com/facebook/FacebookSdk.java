// Stand-in of the Facebook SDK (a sign-in service, not rebuilt here). It holds the Facebook side that the
// host sets: the user who signs in, the user's friends, the pages, and whether the user accepts the invite,
// share and like dialogs. With no user set, sign-in fails.
package com.facebook;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class FacebookSdk {
    private static boolean initialized;
    static JSONObject user;
    static final JSONArray friends = new JSONArray();
    static final Map<String, JSONObject> pages = new HashMap<>();
    static final Set<String> likedPages = new HashSet<>();
    private static boolean dialogsAccepted;

    private FacebookSdk() {
    }

    public static void sdkInitialize(Context context) {
        initialized = context != null;
    }

    public static JSONObject getUser() {
        return user;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /** Host: the user who signs in next (null: nobody, so sign-in fails); friends and likes start empty. */
    public static void setUser(String id, String name) throws JSONException {
        user = id == null ? null : new JSONObject().put("id", id).put("name", name);
        while (friends.length() > 0) {
            friends.remove(0);
        }
        likedPages.clear();
    }

    public static void addFriend(String id, String name) throws JSONException {
        friends.put(new JSONObject().put("id", id).put("name", name));
    }

    public static void addPage(String id, String link, String pictureUrl) throws JSONException {
        pages.put(id, new JSONObject().put("id", id).put("link", link)
                .put("picture", new JSONObject().put("url", pictureUrl)));
    }

    /** Host: whether the user goes through with the invite, share and like dialogs. */
    public static void setDialogsAccepted(boolean accepted) {
        dialogsAccepted = accepted;
    }

    /** Whether a signed-in user goes through with a dialog. */
    public static boolean isDialogAccepted() {
        return AccessToken.getCurrentAccessToken() != null && dialogsAccepted;
    }

    public static void likePage(String pageId) {
        likedPages.add(pageId);
    }
}
