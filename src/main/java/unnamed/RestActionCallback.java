/*
 * Callback of the login request. On success, each request in the activity's pending list is handed
 * back to ApiClient for sending, and the list is then emptied. A failure is only logged.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import de.seltevik.fournetplayersapp.MainActivity;

import java.util.Iterator;
import java.util.List;

final class RestActionCallback implements ResultCallback {
    final LoginListener parent;

    RestActionCallback(LoginListener loginListener) {
        this.parent = loginListener;
    }

    @Override
    public final void onSuccess(List list) {
        Iterator it = MainActivity.getPendingRequests(this.parent.activity).iterator();
        while (it.hasNext()) {
            Request request = (Request) it.next();
            ApiClient.getInstance(this.parent.activity).addExternalRequest(request, MainActivity.class);
        }
        // Cleared after the loop, so the iteration is not disturbed and the same requests are not
        // re-sent after a later login.
        MainActivity.getPendingRequests(this.parent.activity).clear();
    }

    @Override
    public final void onError(ApiClient apiClient, VolleyError volleyError) {
        Log.e(MainActivity.logTag, "OnFailed Rest Action:" + volleyError);
    }
}
