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
    public final void onCompleted(JSONArray jSONArray, GraphResponse graphResponse) {
        AppUtils.logger.info("facebook friend start load");
        // A null array means the friend request failed, so nothing is built or uploaded.
        if (jSONArray == null) {
            AppUtils.logger.warn("facebook load data fail!");
            return;
        }
        try {
            List<JsonObject> arrayList = new ArrayList<>();
            // This assumes a current access token exists; if it is null the call throws and the
            // catch below logs it.
            String userId = AccessToken.getCurrentAccessToken().getUserId();
            for (int i = 0; i < jSONArray.length(); i++) {
                JsonObject jsonObject = new JsonObject();
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                // Each friend keeps only id and name, plus a third_party code; a missing field
                // throws and aborts the whole list.
                jsonObject.addProperty("id", jSONObject.getString("id"));
                jsonObject.addProperty("name", jSONObject.getString("name"));
                jsonObject.addProperty("third_party", ThirdPartyType.FACEBOOK.getCode());
                arrayList.add(jsonObject);
            }
            // Caching and upload go to the executor so this callback does no storage or network
            // work itself.
            AppUtils.getExecutor().execute(new AppUtils$19$1(arrayList, userId));
        } catch (Exception e) {
            AppUtils.logger.warn("Exception", e);
        }
    }
}
