/*
 * Sends the address typed into the music bot server dialog to the API. The value and the clicked
 * row are handed to MusicBotAddressResponse, which updates the bot model and the row once the
 * request succeeds.
 */
package unnamed;

import android.util.Base64;

import com.android.volley.Request;

final class MusicBotAddressInput implements TextEditCallback {

  final MusicBotAddressListener listener;
  /**
   * The clicked row is kept so that the response can write the new address into its detail text.
   */
  final MasterDetailEntry row;

  MusicBotAddressInput(final MusicBotAddressListener listener, final MasterDetailEntry row) {
    this.listener = listener;
    this.row = row;
  }

  @Override
  public final String validate(TextEditDialogFragment dialog, String value) {

    final ApiClient apiClient =
        ApiClient.getInstance(listener.owner.context);

    final int serverId = listener.owner.bot.serverId;
    final MusicBotAddressResponse callback =
        new MusicBotAddressResponse(this, value);
    // URL-safe Base64 with no line breaks, so the address fits into a URL segment.
    final String b64 = Base64.encodeToString(value.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);

    final Request request =
        new VolleyRequestFactory<PasswordRequestResult>().get(ApiClient.buildUrl("mb",
            "setserver", String.valueOf(serverId), b64),
            apiClient.buildHeaders(MusicBotFragment.class),
            PasswordRequestResult.class,
            new ListResponseHandler(apiClient, callback),
            apiClient.buildErrorListener(callback));

    // drop any cached answer so the change is sent to the server
    apiClient.requestQueue.getCache().invalidate(request.getCacheKey(), true);

    apiClient.enqueue(request);

    return null;
  }

  @Override
  public final Boolean confirm() {

    return true;
  }
}
