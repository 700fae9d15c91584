package unnamed;

import android.util.Log;

import com.android.volley.Request;

final class SettingResponseListener implements ResponseListener {
    final VolleyRequestFactory factory;
    final ErrorListener errorListener;
    final ResponseListener successListener;

    SettingResponseListener(VolleyRequestFactory factory, ErrorListener errorListener, ResponseListener successListener) {
        this.factory = factory;
        this.errorListener = errorListener;
        this.successListener = successListener;
    }

    @Override
    public final void onResponse(Object response, Request request) {
        // Success needs an error block with code 0 and a non-null data list. Anything else is
        // reported as a FusionError.
        ListDataHolder listDataHolder = (ListDataHolder) response;
        // an error code of 0 means success
        if (listDataHolder.error != null && listDataHolder.data != null && listDataHolder.error.code == 0) {
            this.successListener.onResponse(listDataHolder.data, request);

        } else {
            String errorText;
            if (listDataHolder.error != null) {
                // Gives text like "12 - message" for code 12. The error block goes into
                // FusionError even when it is null.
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
