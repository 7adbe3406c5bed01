// Stand-in of the Facebook SDK (a sign-in service, not rebuilt here): the answer of a graph request.
package com.facebook;

import org.json.JSONObject;

public final class GraphResponse {
    private final JSONObject object;
    private final String error;

    GraphResponse(JSONObject object, String error) {
        this.object = object;
        this.error = error;
    }

    public JSONObject getJSONObject() {
        return object;
    }

    /**
     * Gives the error as a String, unlike the Facebook SDK, whose getError returns a
     * FacebookRequestError.
     */
    public String getError() {
        return error;
    }
}
