package unnamed;

import android.util.Log;

import com.android.volley.Request;

final class LoggedResponseListener implements ResponseListener {
    final VolleyRequestFactory factory;
    final ErrorListener errorListener;
    final ResponseListener successListener;

    LoggedResponseListener(VolleyRequestFactory factory, ErrorListener errorListener, ResponseListener successListener) {
        this.factory = factory;
        this.errorListener = errorListener;
        this.successListener = successListener;
    }

    @Override
    public final void onResponse(Object response, Request request) {
        // The same check as the other listeners: error block present, code 0, data non-null.
        // Otherwise errorListener gets a FusionError.
        ListDataHolder listDataHolder = (ListDataHolder) response;
        // an error code of 0 means success
        if (listDataHolder.error != null && listDataHolder.data != null && listDataHolder.error.code == 0) {
            this.successListener.onResponse(listDataHolder.data, request);

        } else {
            String errorText;
            if (listDataHolder.error != null) {
                // code 12 with message "x" gives "12 - x". With no error block the text is
                // fixed.
                errorText = listDataHolder.error.code + " - " + listDataHolder.error.message;
            } else {
                errorText = "Object not properly set";
            }
            FusionError error = new FusionError(errorText, listDataHolder.error);
            Log.w(factory.logTag, "Error" + error.getLocalizedMessage());
            errorListener.onError(error, request);
        }
    }
}
