package unnamed;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import java.util.HashSet;
import java.util.Set;

final class RequestErrorHandler implements ErrorListener {

    final ApiClient service;
    final int[] ids;
    final ResultCallback callback;

    RequestErrorHandler(ApiClient service, int[] ids, ResultCallback callback) {
        this.service = service;
        this.ids = ids;
        this.callback = callback;
    }

    @Override
    public final void onError(VolleyError error, Request rawRequest) {

        Set<Integer> idset = null;
            if(error!=null) {

                if (ids != null) {
                    idset = new HashSet<Integer>(ids.length);
                    for (int i : ids) {
                        idset.add(i);
                    }
                }

                Log.e(ApiClient.TAG, "Error:" + error.getLocalizedMessage());
                // Maybe its an "Extended" network error" with error info inside.
                if (!(error instanceof FusionError)) {
                    Log.w(ApiClient.TAG, "no extended network error." + error);
                }

                // Check if there is a registered instance implementing the interface
                if (service.contextRef != null && service.contextRef.get() != null) {
                    Context ctx = service.contextRef.get();
                    if (ctx instanceof NetworkErrorHandler) {
                        FusionError fusionError;
                        if (error instanceof FusionError) {
                            fusionError = (FusionError) error;
                        } else {
                            fusionError = new FusionError(error);
                        }

                        ((NetworkErrorHandler) ctx).handleError(fusionError, rawRequest, service, idset);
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
            callback.onError(service, error);
        }
    }

}
