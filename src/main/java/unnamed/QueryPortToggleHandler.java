package unnamed;

import com.android.volley.Request;

final class QueryPortToggleHandler implements ClickAction {
    final MusicBotInfoAdapter owner;

    QueryPortToggleHandler(final MusicBotInfoAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(Object item) {
        CheckboxEntry checkboxItem = (CheckboxEntry) item;
        ApiClient apiClient = ApiClient.getInstance(owner.context);
        final QueryPortCallback callback;
        // The request asks for the opposite of the current flag; bot.queryLogin itself stays
        // unchanged until QueryPortCallback sets it to this target after the server answers.
        final boolean targetState = !owner.bot.queryLogin;
        final int serverId = owner.bot.serverId;
        callback = new QueryPortCallback(this, checkboxItem, targetState);

        // The last path segment is 1 when enabling and 0 when disabling.
        String url = ApiClient.buildUrl("mb", "setqueryport",
                String.valueOf(serverId), String.valueOf(targetState ? 1 : 0));

        Request request = new VolleyRequestFactory<Object[]>().get(url,
                apiClient.buildHeaders(MusicBotFragment.class),
                PasswordRequestResult.class,
                new QueryPortResponseForwarder(apiClient, callback),
                apiClient.buildErrorListener(callback));
        //ensure next call to this URL will go to server
        apiClient.requestQueue.getCache().invalidate(request.getCacheKey(), true);
        apiClient.enqueue(request);
    }
}
