package unnamed;

import com.android.volley.Request;

public final class LoggingResponseHandler implements ResponseListener {

    final ApiClient service;

    public LoggingResponseHandler(ApiClient manager) {
        service = manager;
    }

    @Override
    public final void onResponse(Object response, Request request) {
        // The response is not processed any further
    }

}
