package unnamed;

import com.android.volley.Request;

/**
 * Sends a server password reset for the owner's server when clicked. There is no confirmation
 * step.
 */
final class ServerPasswordResetAction implements ClickAction {
    final ServerSettingsAdapter owner;

    ServerPasswordResetAction(ServerSettingsAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void execute(Object viewHolder) {
        SettingsRequestManager requestManager = SettingsRequestManager.getInstance(owner.context);
        int serverId = owner.server.id;
        ServerPasswordResetCallback callback = new ServerPasswordResetCallback(this);
        String url = SettingsRequestManager.buildUrl("ts", "resetserverpw", String.valueOf(serverId));
        Request request = new RequestBuilder<>().createRequest(url, requestManager.getRequestTag(TeamspeakSettingsFragment.class), PasswordRequestResult.class, new ServerPasswordResetResponseListener(requestManager, callback), requestManager.createErrorListener(callback, new int[0]));
        // The cached entry for this URL is fully expired first, so a repeated reset reaches the
        // server instead of a cached response.
        requestManager.requestQueue.getCache().invalidate(request.getCacheKey(), true);
        requestManager.addRequest(request);
    }
}
