/*
 * Resets the ban list of the adapter's Teamspeak server when clicked. It queues a GET built from
 * ts, resetbanlist and the server id, and BanListResetCallback shows the stored message on
 * success.
 */
package unnamed;

import com.android.volley.Request;

final class BanListResetAction implements ClickAction {
    final ServerSettingsAdapter owner;
    final String message;

    BanListResetAction(ServerSettingsAdapter owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void onClick(Object item) {
        ApiClient apiClient = ApiClient.getInstance(owner.context);
        int serverId = owner.server.serverId;
        BanListResetCallback callback = new BanListResetCallback(this);
        String url = ApiClient.buildUrl("ts", "resetbanlist", String.valueOf(serverId));
        Request request = new VolleyRequestFactory<>().get(url, apiClient.buildHeaders(TeamspeakSettingsFragment.class), PasswordRequestResult.class, new ListResponseHandler(apiClient, callback), apiClient.buildErrorListener(callback, new int[0]));
        // Any cached entry for this key is fully expired first, so Volley contacts the server
        // instead of answering from cache.
        apiClient.requestQueue.getCache().invalidate(request.getCacheKey(), true);
        apiClient.enqueue(request);
    }
}
