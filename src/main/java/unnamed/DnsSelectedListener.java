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
    public final void onInputConfirmed(final String dnsName, final String dnsZone) {
        ApiClient apiClient = ApiClient.getInstance(parent.adapter.context);
        final SetAliasCallback callback;
        final int serverId = parent.adapter.server.serverId;
        callback = new SetAliasCallback(this, dnsName, dnsZone);

        // Falls back to the raw name if UTF-8 is reported unsupported. Only the name is encoded;
        // the zone is appended as given.
        String urlPart = dnsName;
        try {
            urlPart = URLEncoder.encode(dnsName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.e(ApiClient.TAG, "can't convert to URL Save encoding. Will proceed without it");
        }
        // Sent as name:zone; e.g. name "my alias" in zone "a.com" gives "my+alias:a.com".
        urlPart += ":" + dnsZone;
        String url = ApiClient.buildUrl("ts", "setalias",
                String.valueOf(serverId), urlPart);

        Request request = new VolleyRequestFactory<Object[]>().get(url,
                apiClient.buildHeaders(TeamspeakOverviewFragment.class),
                PasswordRequestResult.class,
                new TeamspeakAliasResponseForwarder(apiClient, callback),
                apiClient.buildErrorListener(callback));
        //ensure next call to this URL will go to server
        apiClient.requestQueue.getCache().invalidate(request.getCacheKey(), true);
        apiClient.enqueue(request);
    }
}
