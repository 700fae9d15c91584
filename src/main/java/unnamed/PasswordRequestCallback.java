/*
 * Acts as a ResultCallback whose onSuccess sends a password request for email. The Base64 email in
 * a JSON object is combined with apiClient.sessionToken, encoded URL-safe and sent through
 * VolleyRequestFactory.get under "fusionuser" and "passwordrequest" with the current
 * requestCounter. The reply is parsed as PasswordRequestResult and handled by
 * PasswordRequestResponse, and errors reach the wrapped callback.
 */
package unnamed;

import android.util.Base64;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;

import java.util.List;

public final class PasswordRequestCallback implements ResultCallback {

    final ApiClient apiClient;
    final String email;
    final ResultCallback callback;

    public PasswordRequestCallback(ApiClient apiClient, String email, ResultCallback callback) {
        this.apiClient = apiClient;
        this.email = email;
        this.callback = callback;
    }

    @Override
    public final void onError(ApiClient apiClient, VolleyError error) {
        callback.onError(apiClient, error);
    }

    @Override
    public final void onSuccess(List list) {
        // prepare request data
        JsonObject user = new JsonObject();
        user.addProperty("email", Base64.encodeToString(email.getBytes(), Base64.DEFAULT));

        String userdata = user.toString();
        // XOR the payload with the session token, then encode it URL-safe
        userdata = new String(ApiClient.xorChars(apiClient.sessionToken.toCharArray(), userdata.toCharArray()));

        userdata = Base64.encodeToString(userdata.getBytes(), Base64.URL_SAFE);

        // The extra "passwordrequest" segment comes before the counter, unlike in the login URLs.
        String url = ApiClient.buildUrl("fusionuser", "passwordrequest", String.valueOf(apiClient.requestCounter), userdata);

        VolleyRequestFactory factory = new VolleyRequestFactory();

        // build the request
        Request request = factory.get(url, PasswordRequestResult.class, new PasswordRequestResponse(this), apiClient.buildErrorListener(callback, new int[0]));


        // And finally start the request,...
        apiClient.enqueue(request);

    }
}
