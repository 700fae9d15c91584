/*
 * Turns the app version reply into an AppVersion and forwards it to a VersionCheckListener. The
 * JSON object is unwrapped from "data" if present, then parsed with Gson.
 */
package unnamed;

import com.android.volley.Response;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the app version reply (flat, or wrapped in "data") and passes it on when it has a
 * timestamp.
 */
public class AppVersionResponseListener implements Response.Listener<JSONObject> {
    final ApiClient apiClient;
    final VersionCheckListener listener;

    public AppVersionResponseListener(ApiClient apiClient, VersionCheckListener listener) {
        this.apiClient = apiClient;
        this.listener = listener;
    }

    @Override
    public void onResponse(JSONObject response) {
        // Examples: {"data":[{...}]} uses the first array element, {"data":{...}} uses that
        // object, and anything else parses the whole response; an empty array gives null from
        // opt(0), so the whole response is used.
        Object data = response.opt("data");
        if (data instanceof JSONArray) {
            data = ((JSONArray) data).opt(0);
        }
        if (data instanceof JSONObject) {
            response = (JSONObject) data;
        }
        AppVersion version = new Gson().fromJson(response.toString(), AppVersion.class);
        // A reply without a timestamp is dropped and the listener hears nothing.
        if (version.timestamp != null) {
            listener.onResponse(version);
        }
    }
}
