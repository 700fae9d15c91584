/*
 * Receives the result of the share report: success is ignored and a failure is only logged under
 * the fragment's tag.
 */
package unnamed;

import android.util.Log;

import com.android.volley.VolleyError;

import java.util.List;

final class ShareNotifyCallback implements ResultCallback {
    final ShareTargetListener listener;
    
    ShareNotifyCallback(final ShareTargetListener listener) {
        this.listener = listener;
    }
    
    @Override
    public final void onSuccess(final List list) {
    }
    
    @Override
    public final void onError(final ApiClient apiClient, final VolleyError volleyError) {
        Log.w(this.listener.fragment.TAG, "informing server failed");
    }
}
