/*
 * Response listener for requests whose reply needs no handling: onResponse ignores both the
 * response and the request.
 */
package unnamed;

import com.android.volley.Request;

public final class LoggingResponseHandler implements ResponseListener {

    final ApiClient apiClient;

    public LoggingResponseHandler(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public final void onResponse(Object response, Request request) {
        // The response is not processed any further
    }

}
