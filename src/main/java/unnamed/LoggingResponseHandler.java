package unnamed;

import com.android.volley.Request;

public final class LoggingResponseHandler implements ResponseListener {

    final SettingsRequestManager service;

    public LoggingResponseHandler(SettingsRequestManager manager) {
        service = manager;
    }

    @Override
    public final void onResponse(Object response, Request request) {
        // The response is not processed any further
    }

}
