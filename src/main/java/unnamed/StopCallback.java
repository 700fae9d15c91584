/*
 * Turns the result of a stop request into feedback. Success gives a short stopped toast and calls
 * the optional ConfirmListener. Failure gives a long toast naming the error and does not notify
 * the listener.
 */
package unnamed;

import de.seltevik.fournetplayersapp.R;
import android.widget.Toast;

import com.android.volley.VolleyError;

import java.util.List;

final class StopCallback implements ResultCallback {
    final StopClickListener parent;

    StopCallback(StopClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onSuccess(List result) {
        Toast.makeText(this.parent.context, R.string.server_stopped, Toast.LENGTH_SHORT).show();
        if (this.parent.callback != null) this.parent.callback.onConfirm();
    }

    @Override
    public final void onError(ApiClient apiClient, VolleyError error) {
        Toast.makeText(this.parent.context, this.parent.context.getString(R.string.server_stopped_with_error) + ": " + error.getLocalizedMessage(), Toast.LENGTH_LONG).show();
    }
}
