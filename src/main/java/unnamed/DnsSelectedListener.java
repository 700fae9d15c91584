package unnamed;

import android.util.Log;

import com.android.volley.Request;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

final class DnsSelectedListener implements InputDialogListener {
    final SelectDnsHandler parent;

    DnsSelectedListener(final SelectDnsHandler parent) {
        this.parent = parent;
    }

    @Override
    public final void onInputConfirmed(final String host, final String port) {
        ApiClient apiClient = ApiClient.getInstance(parent.adapter.context);
        final SetAliasCallback callback;
        final int serverId = parent.adapter.server.serverId;
        callback = new SetAliasCallback(this, host, port);

        // Falls back to the raw host if UTF-8 is reported unsupported. Only the host is encoded;
        // the port is appended as given.
        String urlPart = host;
        try {
            urlPart = URLEncoder.encode(host, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.e(ApiClient.TAG, "can't convert to URL Save encoding. Will proceed without it");
        }
        // Sent as host:port; e.g. host "my alias" with port "1234" gives "my+alias:1234".
        urlPart += ":" + port;
        String url = ApiClient.buildUrl("ts", "setalias",
                String.valueOf(serverId), urlPart);

        Request request = new VolleyRequestFactory<Object[]>().get(url,
                apiClient.buildParams(TeamspeakOverviewFragment.class),
                PasswordRequestResult.class,
                new ListResponseForwarder15(apiClient, callback),
                apiClient.buildErrorListener(callback));
        //ensure next call to this URL will go to server
        apiClient.requestQueue.getCache().invalidate(request.getCacheKey(), true);
        apiClient.enqueue(request);
    }
}
