/*
 * Handles a failed request in two steps. First it passes the error, as a FusionError, to the
 * Context held by apiClient.contextRef when that Context implements NetworkErrorHandler. Then it
 * always forwards the original error to the callback. The caller's ignored codes travel along as a
 * Set.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import java.util.HashSet;
import java.util.Set;

final class RequestErrorHandler implements ErrorListener {

    final ApiClient apiClient;
    final int[] ignoredCodes;
    final ResultCallback callback;

    RequestErrorHandler(ApiClient apiClient, int[] ignoredCodes, ResultCallback callback) {
        this.apiClient = apiClient;
        this.ignoredCodes = ignoredCodes;
        this.callback = callback;
    }

    @Override
    public final void onError(VolleyError error, Request request) {

        // Stays null when ignoredCodes is null, so handlers see null rather than an empty set; an
        // empty array gives an empty set.
        Set<Integer> ignoredCodeSet = null;
            if(error!=null) {

                if (ignoredCodes != null) {
                    ignoredCodeSet = new HashSet<Integer>(ignoredCodes.length);
                    // Example: {401, 401, 403} becomes the set {401, 403}, because duplicates
                    // collapse.
                    for (int i : ignoredCodes) {
                        ignoredCodeSet.add(i);
                    }
                }

                Log.e(ApiClient.TAG, "Error:" + error.getLocalizedMessage());
                // Maybe its an "Extended" network error" with error info inside.
                if (!(error instanceof FusionError)) {
                    Log.w(ApiClient.TAG, "no extended network error." + error);
                }

                // Check if there is a registered instance implementing the interface
                if (apiClient.contextRef != null && apiClient.contextRef.get() != null) {
                    Context context = apiClient.contextRef.get();
                    if (context instanceof NetworkErrorHandler) {
                        FusionError fusionError;
                        if (error instanceof FusionError) {
                            fusionError = (FusionError) error;
                        } else {
                            // Other errors are wrapped so that the handler always gets a
                            // FusionError; such a wrapper has no ApiResponse and reports code -1.
                            fusionError = new FusionError(error);
                        }

                        ((NetworkErrorHandler) context).handleError(fusionError, request, apiClient, ignoredCodeSet);
                    } else {
                        Log.e(ApiClient.TAG, "Context is not type of:" + NetworkErrorHandler.class.getSimpleName());
                    }
                } else {
                    Log.e(ApiClient.TAG, "Can't trigger Standard Error Handler. Context not set!");
                }

            }else{
                Log.e(ApiClient.TAG, "Error but no error object!");
            }

        // Forward error to the callback
        if(callback != null) {
            // Runs after the central handler and even when error is null, and receives the
            // unwrapped error; the result of handleError does not stop it.
            callback.onError(apiClient, error);
        }
    }

}
