/*
 * Passes the reply list for the password request straight to the caller's callback without
 * checking its content; unlike the login replies, an empty list counts as success.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Request;

import java.util.List;

final class PasswordRequestResponse implements ResponseListener {

    final PasswordRequestCallback parent;

    PasswordRequestResponse(PasswordRequestCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onResponse(Object response, Request request) {
        // work on returned object
        List<Object> lst = (List<Object>)response;
        // With no callback the reply is dropped.
        if(parent.callback != null) {
            try {
                parent.callback.onSuccess(lst);
            } catch (ClassCastException e) {
                Log.e(ApiClient.TAG, "Exception:" + e.getLocalizedMessage());
            }
        }
    }
}
