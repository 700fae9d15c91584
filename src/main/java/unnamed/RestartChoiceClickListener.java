/*
 * Handles the OK button of the restart-time dialog built by RestartTimesResponseListener: it reads
 * the checked row, sends that time for the adapter's gameserver through Volley, and leaves success
 * handling to RestartSetResponseListener, which updates the header entry.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;

import com.android.volley.Request;

// The callback after selecting a new restart time
final class RestartChoiceClickListener implements android.content.DialogInterface.OnClickListener {
    final RestartTimesResponseListener parent;
    final String times[];

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ListView listView = ((AlertDialog) dialog).getListView();
        // The dialog starts with no item checked (index -1), so OK without a choice gives a
        // negative position.
        int position = listView.getCheckedItemPosition();
        // nothing selected
        if (position < 0) {
            return;
        }
        // times is the same array shown in the dialog, so the checked position indexes it
        // directly.
        final String restartTime = times[position];
        ApiClient apiClient = ApiClient.getInstance(parent.requester.adapter.inflater.getContext());

        int gameserverId = parent.requester.adapter.gameserver.serverId;
        RestartSetResponseListener listener = new RestartSetResponseListener(this, restartTime);

        String requestUrl = ApiClient.buildUrl("ip", "setrestarttime",
                String.valueOf(gameserverId),
                restartTime);


        Request request = new VolleyRequestFactory<>().get(requestUrl,
                apiClient.buildHeaders(GameserverConfigAdapter.class), PasswordRequestResult.class,
                new ListResponseHandler(apiClient, listener), apiClient.buildErrorListener(listener));


        // Marks any cached answer for this URL as expired so the request reaches the server
        // instead of being served from the cache.
        apiClient.requestQueue.getCache().invalidate(request.getCacheKey(), true);
        apiClient.enqueue(request);
    }

    RestartChoiceClickListener(RestartTimesResponseListener parent, String[] times) {
        this.parent = parent;
        this.times = times;
    }
}
