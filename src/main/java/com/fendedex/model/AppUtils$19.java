/*
 * Facebook Graph callback for a friend list: it turns each returned friend into a Gson object with
 * id, name and the Facebook third-party code. It then hands the list and the current token's user
 * id to AppUtils$19$1 on the shared executor for caching and upload. A null array only logs a
 * warning and stops.
 */
package com.fendedex.model;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/* compiled from: AppUtils */
final class AppUtils$19 implements GraphRequest.GraphJSONArrayCallback {
    AppUtils$19() {
    }

    @Override
    public final void onCompleted(JSONArray friends, GraphResponse graphResponse) {
        AppUtils.logger.info("facebook friend start load");
        if (friends == null) {
            AppUtils.logger.warn("facebook load data fail!");
            return;
        }
        try {
            List<JsonObject> friendList = new ArrayList<>();
            String userId = AccessToken.getCurrentAccessToken().getUserId();
            for (int i = 0; i < friends.length(); i++) {
                JsonObject jsonObject = new JsonObject();
                JSONObject friend = friends.getJSONObject(i);
                // getString throws if a friend lacks id or name, which aborts the whole batch, so
                // no partial list is uploaded.
                jsonObject.addProperty("id", friend.getString("id"));
                jsonObject.addProperty("name", friend.getString("name"));
                jsonObject.addProperty("third_party", ThirdPartyType.FACEBOOK.getCode());
                friendList.add(jsonObject);
            }
            AppUtils.getExecutor().execute(new AppUtils$19$1(friendList, userId));
        } catch (Exception e) {
            AppUtils.logger.warn("Exception", e);
        }
    }
}
