/*
 * Runs when the reset dialog's positive button is pressed. It queues a GET built from ts,
 * resetguestgroup and the owner server's id, and reports the result through
 * GuestGroupResetCallback.
 */
package unnamed;

import android.content.DialogInterface;

import com.android.volley.Request;

final class GuestGroupResetClickListener implements DialogInterface.OnClickListener {
    final GuestGroupResetDialogAction dialogAction;

    GuestGroupResetClickListener(GuestGroupResetDialogAction dialogAction) {
        this.dialogAction = dialogAction;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ApiClient apiClient = ApiClient.getInstance(dialogAction.owner.context);
        int serverId = dialogAction.owner.server.serverId;
        GuestGroupResetCallback callback = new GuestGroupResetCallback(this);
        String url = ApiClient.buildUrl("ts", "resetguestgroup", String.valueOf(serverId));
        Request request = new VolleyRequestFactory<>().get(url, apiClient.buildHeaders(TeamspeakSettingsFragment.class), PasswordRequestResult.class, new ListResponseHandler(apiClient, callback), apiClient.buildErrorListener(callback, new int[0]));
        // The cached response for this key is fully expired first, so a repeated reset reaches the
        // server rather than being served from Volley's cache.
        apiClient.requestQueue.getCache().invalidate(request.getCacheKey(), true);
        apiClient.enqueue(request);
    }
}
