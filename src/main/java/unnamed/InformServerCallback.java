/*
 * Result callback for the server notification sent from TeamspeakShareTargetListener; success is
 * ignored, and a failure only logs a warning under TeamspeakOverviewFragment's tag.
 */
package unnamed;

import android.util.Log;

import com.android.volley.VolleyError;

import java.util.List;

final class InformServerCallback implements ResultCallback {
    final TeamspeakShareTargetListener owner;

    InformServerCallback(TeamspeakShareTargetListener listener) {
        this.owner = listener;
    }

    @Override
    public final void onSuccess(List list) {
    }

    @Override
    public final void onError(ApiClient apiClient, VolleyError error) {
        Log.w(TeamspeakOverviewFragment.logTag, "informing server failed");
    }
}
