package unnamed;

import android.util.Log;

import com.android.volley.Request;

import java.util.List;

public final class ListResponseForwarder8 implements ResponseListener {
    final ApiClient manager;
    final ResultCallback listener;

    public ListResponseForwarder8(ApiClient apiClient, ResultCallback resultCallback) {
        this.manager = apiClient;
        this.listener = resultCallback;
    }

    @Override
    public final void onResponse(Object response, Request request) {
        List list = (List) response;
        if (this.listener != null) {
            try {
                this.listener.onSuccess(list);
            } catch (ClassCastException e) {
                Log.e(ApiClient.TAG, "Exception:" + e.getLocalizedMessage());
            }
        }
    }
}
