package unnamed;

import android.util.Base64;

import com.android.volley.Request;

/**
 * Sends a new log FTP password to the server's setftplogpw call.
 */
final class FtpLoginInput implements TextEditCallback {

  final FtpLoginListener listener;

  FtpLoginInput(final FtpLoginListener listener) {
    this.listener = listener;
  }

  @Override
  public final String validate(TextEditDialogFragment owner, String value) {

    final ApiClient client =
        ApiClient.getInstance(listener.owner.context);

    final int iid = listener.owner.server.serverId;
    final FtpLoginResponse vl =
        new FtpLoginResponse(this, value);
    // URL-safe Base64 lets the password sit in a URL path segment. getBytes uses the platform
    // default charset.
    final String b64 = Base64.encodeToString(value.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);

    final Request newRequest =
        new VolleyRequestFactory<PasswordRequestResult>().get(ApiClient.buildUrl("ip",
            "setftplogpw", String.valueOf(iid), b64), client.buildParams
            (ServerInfoAdapter.class),
            PasswordRequestResult.class,
            new ListResponseHandler(client, vl),
            client.buildErrorListener
                (vl));

    // drop any cached answer so the change is sent to the server
    client.requestQueue.getCache().invalidate(newRequest.getCacheKey(), true);

    client.enqueue(newRequest);

    // Returns at once. The outcome arrives later through FtpLoginResponse or the error listener.
    return null;
  }

  @Override
  public final Boolean confirm() {

    return true;
  }
}
