package unnamed;

import android.util.Log;

import com.android.volley.VolleyError;

import de.seltevik.fournetplayersapp.MainActivity;

import java.util.List;

/**
 * ResultCallback used by OnlineSupportHost; a failure is written to the log as a warning together
 * with the Volley error.
 */
final class LoggingCallback implements ResultCallback {
    final OnlineSupportHost owner;

    LoggingCallback(OnlineSupportHost host) {
        this.owner = host;
    }

    @Override
    public final void onSuccess(List list) {
    }

    @Override
    public final void onError(ApiClient apiClient, VolleyError volleyError) {
        Log.w(MainActivity.logTag, "failed: " + volleyError);
    }
}
