/*
 * Implemented by the Context to which RequestErrorHandler passes request errors, along with the
 * codes to ignore.
 */
package unnamed;

import com.android.volley.Request;

import java.util.Set;

public interface NetworkErrorHandler {

    // returns if response was handled entirely and forwarding is allowed
    boolean handleError(FusionError error, Request request, ApiClient apiClient, Set<Integer> ignoredCodes);

}
