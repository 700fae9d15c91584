/*
 * Error listener for the app version request. It only writes the Volley error to the log, so a
 * failed check shows the user nothing.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import de.seltevik.fournetplayersapp.MainActivity;

public final class VersionCheckErrorListener implements Response.ErrorListener {
    final MainActivity activity;

    public VersionCheckErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        Log.e(MainActivity.logTag, "Check App Version Error:" + volleyError);
    }
}
