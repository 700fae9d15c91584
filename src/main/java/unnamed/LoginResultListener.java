/*
 * Receives the result list once the web login has succeeded.
 */
package unnamed;

import java.util.List;

public interface LoginResultListener {
    void onSuccess(List result);
}
