/*
 * Checks the holder that a GET built by VolleyRequestFactory returns. Only its data list is passed
 * to successListener, and only when the server's error block reports code 0. Every other case
 * becomes a FusionError, which is logged under the factory's tag and sent to errorListener.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Request;

final class RequestResponseListener implements ResponseListener {
    final VolleyRequestFactory factory;
    final ErrorListener errorListener;
    final ResponseListener successListener;

    RequestResponseListener(VolleyRequestFactory factory, ErrorListener errorListener, ResponseListener successListener) {
        this.factory = factory;
        this.errorListener = errorListener;
        this.successListener = successListener;
    }

    @Override
    public final void onResponse(Object response, Request request) {
        // Success requires all three: an error block, code 0 and a data list. Only that list
        // reaches successListener.
        ListDataHolder listDataHolder = (ListDataHolder) response;
        // an error code of 0 means success
        if (listDataHolder.error != null && listDataHolder.data != null && listDataHolder.error.code == 0) {
            this.successListener.onResponse(listDataHolder.data, request);

        } else {
            String errorText;
            if (listDataHolder.error != null) {
                // For example, code 12 with message "timeout" gives "12 - timeout".
                errorText = listDataHolder.error.code + " - " + listDataHolder.error.message;
            } else {
                // This branch runs when the reply had no error block at all, even if the data is
                // otherwise valid.
                errorText = "Object not properly set";
            }
            // The error block, possibly null, is passed into the FusionError along with the text.
            FusionError error = new FusionError(errorText, listDataHolder.error);
            Log.w(factory.logTag, "Error" + error.getLocalizedMessage());
            errorListener.onError(error, request);
        }
    }
}
