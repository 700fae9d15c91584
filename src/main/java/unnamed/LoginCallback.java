/*
 * Finishes the web login. On success it pops the login fragment off the back stack and passes the
 * result list to the fragment's loginListener, if one is set. On error it reloads the intercepted
 * URL in the web view.
 */
package unnamed;

import android.webkit.WebView;

import com.android.volley.VolleyError;

import java.util.List;

final class LoginCallback implements ResultCallback {

    final FacebookLoginFragment fragment;
    final WebView webView;
    final String url;

    LoginCallback(FacebookLoginFragment fragment, WebView webView, String url) {
        this.fragment = fragment;
        this.webView = webView;
        this.url = url;
    }

    @Override
    public final void onSuccess(List list) {
        fragment.getFragmentManager().popBackStack();
        if (fragment.loginListener != null) {
            fragment.loginListener.onSuccess(list);
        }
    }

    @Override
    public final void onError(ApiClient apiClient, VolleyError error) {
        webView.loadUrl(url);
    }
}
