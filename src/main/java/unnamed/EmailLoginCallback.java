package unnamed;

import android.util.Base64;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import java.util.List;

final class EmailLoginCallback implements SettingsResponseListener {

    final SettingsRequestManager service;
    final String email;
    final String password;
    final SettingsResponseListener callback;

    EmailLoginCallback(SettingsRequestManager manager, String email, String password, SettingsResponseListener callback) {
        service = manager;
        this.email = email;
        this.password = password;
        this.callback = callback;
    }

    @Override
    public final void onError(SettingsRequestManager requestManager, VolleyError error) {

    }

    @Override
    public final void onSuccess(List list) {
        // prepare request data
        JsonMap user = new JsonMap();
        user.put("email", Base64.encodeToString(email.getBytes(), Base64.DEFAULT));
        user.put("password", Base64.encodeToString(password.getBytes(), Base64.DEFAULT));

        String userdata = user.toString();
        // XOR the payload with the session token, then encode it URL-safe
        userdata = new String(SettingsRequestManager.xorChars(service.sessionToken.toCharArray(), userdata.toCharArray()));

        userdata = Base64.encodeToString(userdata.getBytes(), Base64.URL_SAFE);

        String url = SettingsRequestManager.buildUrl("fusionuser", String.valueOf(service.requestCounter), userdata);

        VolleyRequestFactory factory = new VolleyRequestFactory();

        // build the request
        Request context = null;
        context = factory.get(url, JsonMap.class, new EmailLoginResponse(this), service.buildErrorListener(callback, new int[0]));

        // And finally start the request,...
        service.enqueue(context);

    }
}
