package unnamed;

import com.android.volley.Request;
import com.android.volley.VolleyError;

/**
 * Error listener that only tells the callback. It never reports the error to the server, so a
 * failed report is not reported again.
 */
public class FallbackErrorHandler implements ErrorListener {
    final ApiClient client;
    final ResultCallback callback;

    public FallbackErrorHandler(ApiClient client, ResultCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onError(VolleyError error, Request request) {
        if (callback != null) {
            callback.onError(client, error);
        }
    }
}
