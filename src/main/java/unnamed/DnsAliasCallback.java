package unnamed;

import com.android.volley.Request;

// The callback after changing the DNS alias successfully
final class DnsAliasCallback implements TextEditCallback {

    DnsAliasCallback(DnsSettingClickCallback parent, String title) {
        this.parent = parent;
        this.title = title;
    }

    final DnsSettingClickCallback parent;
    final String title;

    @Override
    public final String validate(TextEditDialogFragment dialog, String newAlias) {
        ApiClient iRService = ApiClient.getInstance(parent.adapter.inflater.getContext());

        int gameserverId = parent.adapter.gameserver.serverId;
        DnsAliasResponseListener listener = new DnsAliasResponseListener(this, newAlias);

        String requestUrl = ApiClient.buildUrl("ip", "setalias", String.valueOf(gameserverId), newAlias);


        Request volleyRequest = new VolleyRequestFactory<>().get(requestUrl,
                iRService.buildParams(GameserverConfigAdapter.class), PasswordRequestResult.class,
                new ListResponseHandlerE(iRService, listener), iRService.buildErrorListener(listener));


        // Marking any cached reply for this URL as expired makes the request reach the server.
        iRService.requestQueue.getCache().invalidate(volleyRequest.getCacheKey(), true);
        iRService.enqueue(volleyRequest);
        return null;
    }

    @Override
    public final Boolean confirm() {
        return null;
    }
}
