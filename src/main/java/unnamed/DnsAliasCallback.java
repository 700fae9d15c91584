/*
 * Handles the text entered in the DNS alias dialog that DnsSettingClickCallback opens: validate
 * sends a set-alias request for the adapter's gameserver through Volley and hands the answer to
 * DnsAliasResponseListener, which updates the screen on success.
 */
package unnamed;

import com.android.volley.Request;

// The callback after changing the DNS alias successfully
final class DnsAliasCallback implements TextEditCallback {

    DnsAliasCallback(DnsSettingClickCallback parent, String successMessage) {
        this.parent = parent;
        this.successMessage = successMessage;
    }

    final DnsSettingClickCallback parent;
    final String successMessage;

    /**
     * Returns null at once without waiting; the outcome arrives later in DnsAliasResponseListener
     * or in its error listener.
     */
    @Override
    public final String validate(TextEditDialogFragment dialog, String newAlias) {
        ApiClient apiClient = ApiClient.getInstance(parent.adapter.inflater.getContext());

        int gameserverId = parent.adapter.gameserver.serverId;
        DnsAliasResponseListener listener = new DnsAliasResponseListener(this, newAlias);

        String requestUrl = ApiClient.buildUrl("ip", "setalias", String.valueOf(gameserverId), newAlias);


        Request request = new VolleyRequestFactory<>().get(requestUrl,
                apiClient.buildHeaders(GameserverConfigAdapter.class), PasswordRequestResult.class,
                new ListResponseHandler(apiClient, listener), apiClient.buildErrorListener(listener));


        // Marks any cached answer for this URL as expired so the request reaches the server
        // instead of being served from the cache.
        apiClient.requestQueue.getCache().invalidate(request.getCacheKey(), true);
        apiClient.enqueue(request);
        return null;
    }

    @Override
    public final Boolean confirm() {
        return null;
    }
}
