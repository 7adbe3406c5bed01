package com.fendedex.model;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.share.ShareDialog;
import com.google.gson.JsonParser;

/**
 * Facebook calls of the signed-in user: the invite, share and like dialogs, and page lookups.
 */
public class FacebookCalls {
    public interface AppInviteCallback {
        void status(boolean success);
    }

    public interface ShareCallback {
        void status(boolean success);
    }

    public interface LikeCallback {
        void status(boolean success);
    }

    private final Activity activity;

    public FacebookCalls(Activity activity) {
        this.activity = activity;
    }

    public void invite(String appLinkUrl, AppInviteCallback callback) {
        // Invite and share both open the share dialog; only the link differs.
        ShareDialog.show(activity, appLinkUrl, callback::status);
    }

    public void share(String link, ShareCallback callback) {
        ShareDialog.show(activity, link, callback::status);
    }

    public void like(String pageId, LikeCallback callback) {
        ShareDialog.like(activity, pageId, callback::status);
    }

    /** Hands the callback the page's id, link and picture as a JsonObject, or null when it can't be read. */
    public void queryPage(String pageId, ArgCallback callback) {
        query(pageId, callback);
    }

    /** Hands the callback the user's liked pages ({"data":[{"id":...}]}), or null when they can't be read. */
    public void queryLikedStatus(ArgCallback callback) {
        query("me/likes", callback);
    }

    /**
     * The callback runs when the Graph request completes asynchronously, after query has returned.
     */
    private void query(String path, ArgCallback callback) {
        // A response without a JSON object yields null. Otherwise the org.json object is parsed
        // again into a Gson JsonObject.
        GraphRequest.newGraphPathRequest(AccessToken.getCurrentAccessToken(), path, (GraphResponse response) ->
                callback.callback(response.getJSONObject() == null ? null : JsonParser.parseString(response.getJSONObject().toString()).getAsJsonObject()))
                .executeAsync();
    }
}
