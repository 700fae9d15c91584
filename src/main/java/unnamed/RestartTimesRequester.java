/*
 * Runs when the restart-time header entry is tapped: it asks the API for the selectable restart
 * times and passes the list to RestartTimesResponseListener, which shows the choice dialog. It
 * holds the adapter, the header entry and the time suffix for the later steps of that chain.
 */
package unnamed;

import com.android.volley.Request;

import de.seltevik.fournetplayersapp.model.FNPRestartItem;

final class RestartTimesRequester implements ClickAction
{
    final GameserverConfigAdapter adapter;
    final MasterDetailEntry headerItem;
    final String suffix;

    @Override
    public final void onClick(Object item) {
        ApiClient apiClient = ApiClient.getInstance(adapter.inflater.getContext());

        RestartTimesResponseListener listener = new RestartTimesResponseListener(this);

        // Unlike the set calls, this lookup may be answered from Volley's cache, since skipCache
        // stays false.
        boolean skipCache = false;
        String requestUrl = ApiClient.buildUrl("ip", "getrestarttimes");


        Request request = new VolleyRequestFactory<>().get(requestUrl,
                apiClient.buildHeaders(GameserverConfigAdapter.class), FNPRestartItem.class,
                new ListResponseHandler(apiClient, listener), apiClient.buildErrorListener(listener));


        if (skipCache)
            apiClient.requestQueue.getCache().invalidate(request.getCacheKey(), true);
        apiClient.enqueue(request);
    }

    RestartTimesRequester(GameserverConfigAdapter adapter, MasterDetailEntry headerItem, String suffix) {
        this.adapter = adapter;
        this.headerItem = headerItem;
        this.suffix = suffix;
    }
}
