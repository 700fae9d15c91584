/*
 * Hands a Volley reply, viewed as a raw List, unchanged to the onSuccess of the ResultCallback
 * given at construction.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Request;

import java.util.List;

public final class TeamspeakAliasResponseForwarder implements ResponseListener {
    final ApiClient apiClient;
    final ResultCallback callback;

    public TeamspeakAliasResponseForwarder(ApiClient apiClient, ResultCallback callback) {
        this.apiClient = apiClient;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Object response, Request request) {
        List list = (List) response;
        // A null callback means the reply is dropped; a ClassCastException thrown inside the
        // callback is only logged under ApiClient.TAG.
        if (this.callback != null) {
            try {
                this.callback.onSuccess(list);
            } catch (ClassCastException e) {
                Log.e(ApiClient.TAG, "Exception:" + e.getLocalizedMessage());
            }
        }
    }
}
