package unnamed;

import android.util.Log;

import com.android.volley.Request;

import java.util.List;

public final class ListResponseHandlerB implements ResponseListener {

    final ApiClient service;
    final ResultCallback callback;

    public ListResponseHandlerB(ApiClient manager, ResultCallback callback) {
        service = manager;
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
