/*
 * Sets up ApiClient session state from a reply. The first returned JsonObject supplies an id,
 * stored as requestCounter, and a Base64 secret that is decoded and combined with appSecret
 * through ApiClient.xorChars to form sessionToken. The token then goes to the wrapped callback as
 * a one-element list, and errors are passed straight through.
 */
package unnamed;

import android.util.Base64;
import android.util.Log;

import com.android.volley.VolleyError;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class SecretFetchCallback implements ResultCallback {
    final ApiClient apiClient;
    final ResultCallback callback;

    SecretFetchCallback(ApiClient apiClient, ResultCallback callback) {
        this.apiClient = apiClient;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(List retrievedObjects) {
        // Expects a non-empty list whose first element is a JsonObject; any other first element is
        // logged, and the session fields stay unchanged.
        if (!(retrievedObjects.get(0) instanceof JsonObject)) {
            Log.e(ApiClient.TAG, "not the right Object returned. Failed! Aborting");
            return;
        }
        JsonObject map = (JsonObject) retrievedObjects.get(0);
        this.apiClient.requestCounter = map.get("id").getAsInt();
        String secret = map.get("secret").getAsString();
        // The decoded bytes become a String in the platform default charset before the
        // char-by-char combination with appSecret.
        secret = new String(Base64.decode(secret, Base64.DEFAULT));
        this.apiClient.sessionToken = String.valueOf(ApiClient.xorChars(secret.toCharArray(), this.apiClient.appSecret.toCharArray()));
        if (this.callback != null) {
            List arrayList = new ArrayList(1);
            arrayList.add(this.apiClient.sessionToken);
            this.callback.onSuccess(arrayList);
            return;
        }
        // Without a callback the session fields are still updated, and only a warning is logged.
        Log.w(ApiClient.TAG, "listener not set!");
    }

    @Override
    public final void onError(ApiClient apiClient, VolleyError volleyError) {
        if (this.callback != null) {
            this.callback.onError(apiClient, volleyError);
        }
    }
}
