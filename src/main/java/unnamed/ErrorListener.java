/*
 * Receives a failed request's Volley error together with the request itself.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.VolleyError;

public interface ErrorListener {
    void onError(VolleyError error, Request request);
}
