/*
 * Sends the admin password entered in the edit dialog to the server. validate queues a GET to the
 * mb/setadminpw endpoint with the server id and the encoded password. The bot and the row stay
 * unchanged until AdminPasswordCallback handles the reply.
 */
package unnamed;

import android.util.Base64;

import com.android.volley.Request;

final class AdminPasswordDialogListener implements TextEditCallback {
    final AdminPasswordEditHandler parent;
    final MasterDetailEntry item;

    AdminPasswordDialogListener(final AdminPasswordEditHandler parent, final MasterDetailEntry item) {
        this.parent = parent;
        this.item = item;
    }

    @Override
    public final String validate(TextEditDialogFragment dialog, String password) {
        ApiClient apiClient = ApiClient.getInstance(parent.owner.context);
        final AdminPasswordCallback callback;
        final int serverId = parent.owner.bot.serverId;
        callback = new AdminPasswordCallback(this, password);

        // URL-safe Base64 with no line breaks lets any password travel as one URL path segment;
        // getBytes uses the platform default charset.
        String encodedPassword = Base64.encodeToString(password.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
        String url = ApiClient.buildUrl("mb", "setadminpw",
                String.valueOf(serverId), encodedPassword);

        Request request = new VolleyRequestFactory<Object[]>().get(url,
                apiClient.buildHeaders(MusicBotFragment.class),
                PasswordRequestResult.class,
                new AdminPasswordResponseForwarder(apiClient, callback),
                apiClient.buildErrorListener(callback));
        //ensure next call to this URL will go to server
        apiClient.requestQueue.getCache().invalidate(request.getCacheKey(), true);
        apiClient.enqueue(request);
        // Returns at once without waiting for the server; the outcome arrives later through the
        // callback.
        return null;
    }

    @Override
    public final Boolean confirm() {
        return true;
    }
}
