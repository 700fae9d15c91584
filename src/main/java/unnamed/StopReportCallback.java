/*
 * Callback for the request MainActivity makes while stopping; only a failure leaves a trace, a
 * warning under MainActivity.logTag with the VolleyError appended.
 */
package unnamed;

import android.util.Log;

import com.android.volley.VolleyError;

import de.seltevik.fournetplayersapp.MainActivity;

import java.util.List;

/**
 * Logs the result of the request issued in onStop
 */
public final class StopReportCallback implements ResultCallback {
    final MainActivity activity;

    public StopReportCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(List list) {
    }

    @Override
    public final void onError(ApiClient apiClient, VolleyError volleyError) {
        // Failures are logged as warnings with the "onStop:" prefix, so they can be told apart
        // from other request logs.
        Log.w(MainActivity.logTag, "onStop: Failed: " + volleyError);
    }
}
