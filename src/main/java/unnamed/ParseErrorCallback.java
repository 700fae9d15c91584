package unnamed;

import android.util.Log;

import com.android.volley.VolleyError;

import de.seltevik.fournetplayersapp.MainActivity;

import java.util.List;

/**
 * ResultCallback for the request sent while handling a parse error; a failure is logged as a warning
 * and nothing else happens.
 */
public final class ParseErrorCallback implements ResultCallback {
    final MainActivity activity;

    public ParseErrorCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onSuccess(List list) {
    }

    @Override
    public final void onError(ApiClient apiClient, VolleyError volleyError) {
        Log.w(MainActivity.logTag, "--Handling Parse Error--: Failed:" + volleyError);
    }
}
