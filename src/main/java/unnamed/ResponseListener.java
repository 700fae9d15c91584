/*
 * Receives a parsed response together with the request that produced it.
 */
package unnamed;

import com.android.volley.Request;

public interface ResponseListener<T> {
    void onResponse(T response, Request request);
}
