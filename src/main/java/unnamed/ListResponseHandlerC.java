package unnamed;

import android.util.Log;

import com.android.volley.Request;

import java.util.List;

public final class ListResponseHandlerC implements ResponseListener {

    final ApiClient apiClient;
    final ResultCallback callback;

    public ListResponseHandlerC(ApiClient apiClient, ResultCallback callback) {
        this.apiClient = apiClient;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Object response, Request request) {
        // Forward the response list to the callback
        List<Object> lst = (List<Object>)response;
        if(callback != null) {
            try {
                callback.onSuccess(lst);
            } catch (ClassCastException e) {
                Log.e(ApiClient.TAG, "Exception:" + e.getLocalizedMessage());
            }
        }
    }

}
