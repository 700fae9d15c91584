/*
 * Callback for the logout log report that does nothing on success or error. It only keeps the
 * LogoutClickListener that sent the report.
 */
package unnamed;

import com.android.volley.VolleyError;

import java.util.List;

final class LogoutResponseCallback implements ResultCallback {
            final LogoutClickListener dialogListener;

            LogoutResponseCallback(LogoutClickListener dialogListener) {
                this.dialogListener = dialogListener;
            }

            @Override
        public void onSuccess(List result) {
        }

            @Override
        public void onError(ApiClient apiClient, VolleyError error) {
        }
    }
