/*
 * Error listener that forwards a failed request to its ResultCallback and does nothing else.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.VolleyError;

/**
 * Error listener that only tells the callback. It never reports the error to the server, so a
 * failed report is not reported again.
 */
public class FallbackErrorHandler implements ErrorListener {
    final ApiClient apiClient;
    final ResultCallback callback;

    public FallbackErrorHandler(ApiClient apiClient, ResultCallback callback) {
        this.apiClient = apiClient;
        this.callback = callback;
    }

    @Override
    public void onError(VolleyError error, Request request) {
        // With no callback the error is ignored.
        if (callback != null) {
            callback.onError(apiClient, error);
        }
    }
}
