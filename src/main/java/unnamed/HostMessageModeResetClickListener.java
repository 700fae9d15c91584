/*
 * Handles the confirm button of ConfirmDialogAction's dialog by queuing a GET built from ts,
 * resethostmessagemode and the server id. HostMessageModeResetCallback reads the success text back
 * through this listener.
 */
package unnamed;

import android.content.DialogInterface;

import com.android.volley.Request;

final class HostMessageModeResetClickListener implements DialogInterface.OnClickListener {
    final ConfirmDialogAction dialogAction;

    HostMessageModeResetClickListener(ConfirmDialogAction dialogAction) {
        this.dialogAction = dialogAction;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ApiClient apiClient = ApiClient.getInstance(dialogAction.owner.context);
        int serverId = dialogAction.owner.server.serverId;
        HostMessageModeResetCallback callback = new HostMessageModeResetCallback(this);
        String url = ApiClient.buildUrl("ts", "resethostmessagemode", String.valueOf(serverId));
        Request request = new VolleyRequestFactory<>().get(url, apiClient.buildHeaders(TeamspeakSettingsFragment.class), PasswordRequestResult.class, new ListResponseHandler(apiClient, callback), apiClient.buildErrorListener(callback, new int[0]));
        // Expiring the cached entry first keeps a repeated reset from being answered out of
        // Volley's cache.
        apiClient.requestQueue.getCache().invalidate(request.getCacheKey(), true);
        apiClient.enqueue(request);
    }
}
