package unnamed;

import android.util.Base64;
import android.util.Log;

import com.android.volley.VolleyError;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class SecretFetchCallback implements ResultCallback {
    final ApiClient manager;
    final ResultCallback listener;

    SecretFetchCallback(ApiClient apiClient, ResultCallback resultCallback) {
        this.manager = apiClient;
        this.listener = resultCallback;
    }

    @Override
    public final void onSuccess(List retrievedObjects) {
        StringBuilder append = new StringBuilder("OnComplete:").append(retrievedObjects);
        if (!(retrievedObjects.get(0) instanceof JsonObject)) {
            Log.e(ApiClient.TAG, "not the right Object returned. Failed! Aborting");
            return;
        }
        JsonObject map = (JsonObject) retrievedObjects.get(0);
        this.manager.requestCounter = map.get("id").getAsInt();
        String secret = map.get("secret").getAsString();
        append = new StringBuilder("Secret:").append(secret).append("ID:").append(this.manager.requestCounter);
        secret = new String(Base64.decode(secret, 0));
        this.manager.sessionToken = String.valueOf(ApiClient.xorChars(secret.toCharArray(), this.manager.appSecret.toCharArray()));
        append = new StringBuilder("communication Secret").append(this.manager.sessionToken);
        if (this.listener != null) {
            List arrayList = new ArrayList(1);
            arrayList.add(this.manager.sessionToken);
            this.listener.onSuccess(arrayList);
            return;
        }
        Log.w(ApiClient.TAG, "listener not set!");
    }

    @Override
    public final void onError(ApiClient apiClient, VolleyError volleyError) {
        new StringBuilder("onFailed:").append(volleyError);
        if (this.listener != null) {
            this.listener.onError(apiClient, volleyError);
        }
    }
}
