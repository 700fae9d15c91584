package unnamed;

import android.util.Base64;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;

import java.util.List;

public final class PasswordRequestCallback implements ResultCallback {

    final ApiClient service;
    final String email;
    final ResultCallback callback;

    public PasswordRequestCallback(ApiClient manager, String email, ResultCallback callback) {
        service = manager;
        this.email = email;
        this.callback = callback;
    }

    @Override
    public final void onError(ApiClient requestManager, VolleyError error) {
        callback.onError(requestManager, error);
    }

    @Override
    public final void onSuccess(List list) {
        // prepare request data
        JsonObject user = new JsonObject();
        user.addProperty("email", Base64.encodeToString(email.getBytes(), Base64.DEFAULT));

        String userdata = user.toString();
        // XOR the payload with the session token, then encode it URL-safe
        userdata = new String(ApiClient.xorChars(service.sessionToken.toCharArray(), userdata.toCharArray()));

        userdata = Base64.encodeToString(userdata.getBytes(), Base64.URL_SAFE);

        String url = ApiClient.buildUrl("fusionuser", "passwordrequest", String.valueOf(service.requestCounter), userdata);

        VolleyRequestFactory factory = new VolleyRequestFactory();

        // build the request
        Request context = null;
        context = factory.get(url, PasswordRequestResult.class, new PasswordRequestResponse(this), service.buildErrorListener(callback, new int[0]));


        // And finally start the request,...
        service.enqueue(context);

    }
}
