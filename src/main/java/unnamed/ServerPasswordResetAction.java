/*
 * When clicked, queues a GET built from ts, resetserverpw and the owner server's id;
 * ServerPasswordResetCallback confirms success.
 */
package unnamed;

import com.android.volley.Request;

final class ServerPasswordResetAction implements ClickAction {
    final ServerSettingsAdapter owner;

    ServerPasswordResetAction(ServerSettingsAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(Object item) {
        ApiClient apiClient = ApiClient.getInstance(owner.context);
        int serverId = owner.server.serverId;
        ServerPasswordResetCallback callback = new ServerPasswordResetCallback(this);
        String url = ApiClient.buildUrl("ts", "resetserverpw", String.valueOf(serverId));
        Request request = new VolleyRequestFactory<>().get(url, apiClient.buildHeaders(TeamspeakSettingsFragment.class), PasswordRequestResult.class, new ListResponseHandler(apiClient, callback), apiClient.buildErrorListener(callback, new int[0]));
        // Expiring the cached entry first keeps a repeat click from being answered from Volley's
        // cache instead of reaching the server.
        apiClient.requestQueue.getCache().invalidate(request.getCacheKey(), true);
        apiClient.enqueue(request);
    }
}
