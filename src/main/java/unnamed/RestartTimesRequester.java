package unnamed;

import com.android.volley.Request;

import de.seltevik.fournetplayersapp.model.FNPRestartItem;

/**
 * Runs when the restart header entry is clicked. It fetches the available restart times and hands
 * them to RestartTimesResponseListener, which shows the chooser.
 */
final class RestartTimesRequester implements ClickAction
{
    final GameserverConfigAdapter adapter;
    final MasterDetailEntry headerItem;
    final String suffix;

    @Override
    public final void onClick(Object item) {
        ApiClient iRService = ApiClient.getInstance(adapter.inflater.getContext());

        RestartTimesResponseListener listener = new RestartTimesResponseListener(this);

        // skipCache is always false here, so a cached list of times can be served.
        Boolean skipCache = false;
        String requestUrl = ApiClient.buildUrl("ip", "getrestarttimes");


        Request volleyRequest = new VolleyRequestFactory<>().get(requestUrl,
                iRService.buildParams(GameserverConfigAdapter.class), FNPRestartItem.class,
                new ListResponseHandler(iRService, listener), iRService.buildErrorListener(listener));


        if (skipCache)
            iRService.requestQueue.getCache().invalidate(volleyRequest.getCacheKey(), true);
        iRService.enqueue(volleyRequest);
    }

    RestartTimesRequester(GameserverConfigAdapter adapter, MasterDetailEntry headerItem, String suffix) {
        this.adapter = adapter;
        this.headerItem = headerItem;
        this.suffix = suffix;
    }
}
