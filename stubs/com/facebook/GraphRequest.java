// Stand-in of the Facebook SDK (a sign-in service, not rebuilt here): graph requests answered from the
// Facebook side that the host set in FacebookSdk, delivered on the main thread.
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GraphRequest {
    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    public interface GraphJSONArrayCallback {
        void onCompleted(JSONArray objects, GraphResponse response);
    }

    private final AccessToken token;
    private final String path;
    private final Callback callback;

    private GraphRequest(AccessToken token, String path, Callback callback) {
        this.token = token;
        this.path = path;
        this.callback = callback;
    }

    public static GraphRequest newGraphPathRequest(AccessToken token, String path, Callback callback) {
        return new GraphRequest(token, path, callback);
    }

    public static GraphRequest newMeRequest(AccessToken token, GraphJSONObjectCallback callback) {
        return new GraphRequest(token, "me", r -> callback.onCompleted(r.getJSONObject(), r));
    }

    public static GraphRequest newMyFriendsRequest(AccessToken token, GraphJSONArrayCallback callback) {
        return new GraphRequest(token, "me/friends",
                r -> callback.onCompleted(r.getJSONObject() == null ? null : r.getJSONObject().optJSONArray("data"), r));
    }

    /**
     * Returns nothing and makes no network call in this stub: the answer is computed from
     * FacebookSdk's fields when the main looper runs it. The Facebook SDK's executeAsync returns
     * the GraphRequestAsyncTask it starts.
     */
    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(execute()));
    }

    private GraphResponse execute() {
        JSONObject user = FacebookSdk.user;
        if (token == null || user == null || !token.getUserId().equals(user.optString("id"))) {
            return new GraphResponse(null, "invalid access token");
        }
        try {
            if (path.equals("me")) {
                return new GraphResponse(new JSONObject(user.toString()), null);
            }
            if (path.equals("me/friends")) {
                return new GraphResponse(new JSONObject().put("data", new JSONArray(FacebookSdk.friends.toString())), null);
            }
            if (path.equals("me/likes")) {
                JSONArray liked = new JSONArray();
                for (String id : FacebookSdk.likedPages) {
                    liked.put(new JSONObject().put("id", id));
                }
                return new GraphResponse(new JSONObject().put("data", liked), null);
            }
            JSONObject page = FacebookSdk.pages.get(path);
            return page == null ? new GraphResponse(null, "unknown object " + path) : new GraphResponse(new JSONObject(page.toString()), null);
        } catch (JSONException e) {
            return new GraphResponse(null, e.toString());
        }
    }
}
