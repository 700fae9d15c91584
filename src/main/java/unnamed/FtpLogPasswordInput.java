/*
 * Callback of the text edit dialog for the log FTP password. validate encodes the entered value,
 * sends it to the server for the owning adapter's server and returns at once, while
 * FtpLogPasswordResponse handles the reply. confirm always answers true.
 */
package unnamed;

import android.util.Base64;

import com.android.volley.Request;

/**
 * Sends a new log FTP password to the server's setftplogpw call.
 */
final class FtpLogPasswordInput implements TextEditCallback {

  final FtpLogPasswordListener listener;

  FtpLogPasswordInput(final FtpLogPasswordListener listener) {
    this.listener = listener;
  }

  @Override
  public final String validate(TextEditDialogFragment dialog, String value) {

    final ApiClient apiClient =
        ApiClient.getInstance(listener.owner.context);

    final int serverId = listener.owner.server.serverId;
    // The same object receives the success and, through buildErrorListener, any error.
    final FtpLogPasswordResponse responseListener =
        new FtpLogPasswordResponse(this, value);
    // URL-safe Base64 lets the password sit in a URL path segment. getBytes uses the platform
    // default charset.
    final String encodedPassword = Base64.encodeToString(value.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);

    // Example: the password "pw?" encodes to "cHc_", giving the path
    // ip/setftplogpw/<serverId>/cHc_.
    final Request request =
        new VolleyRequestFactory<PasswordRequestResult>().get(ApiClient.buildUrl("ip",
            "setftplogpw", String.valueOf(serverId), encodedPassword), apiClient.buildHeaders
            (ServerInfoAdapter.class),
            PasswordRequestResult.class,
            new ListResponseHandler(apiClient, responseListener),
            apiClient.buildErrorListener
                (responseListener));

    // drop any cached answer so the change is sent to the server
    apiClient.requestQueue.getCache().invalidate(request.getCacheKey(), true);

    apiClient.enqueue(request);

    // Returns at once. The outcome arrives later through FtpLogPasswordResponse or the error
    // listener.
    return null;
  }

  /**
   * Always true; this callback never rejects the entry.
   */
  @Override
  public final Boolean confirm() {

    return true;
  }
}
