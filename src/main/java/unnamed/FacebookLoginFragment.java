/*
 * Runs an OAuth login in a web dialog and checks each URL the web view loads for a "code" query
 * parameter. When one appears, loading stops and the code goes to ApiClient through a
 * FacebookLoginCallback inside a new secure session. LoginCallback then closes the fragment and
 * forwards the result to loginListener, or reloads the URL on error.
 */
package unnamed;

import android.net.UrlQuerySanitizer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import de.seltevik.fournetplayersapp.MainActivity;

public class FacebookLoginFragment extends WebDialogFragment {

    public static String getTagName() {
        return FacebookLoginFragment.class.getSimpleName();
    }


    private final String logTag = getClass().getName()+": ";
    /**
     * Set by the caller before login. It may stay null, in which case success only pops the back
     * stack.
     */
    public LoginResultListener loginListener;

    @Override
    public final String getLandscapeUrl() {
            return  "https://www.facebook.com/v2.1/dialog/oauth?client_id=YOUR_FACEBOOK_APP_ID&redirect_uri=https%3A%2F%2Flogin.example%2Fapp%2Fapplogin.php&scope=email";
    }

    @Override
    public final String getUrl() {
        return "https://www.facebook.com/v2.1/dialog/oauth?client_id=YOUR_FACEBOOK_APP_ID&redirect_uri=https%3A%2F%2Flogin.example%2Fapp%2Fapplogin.php&scope=email";
    }

    @Override
    public final Boolean shouldHandleUrl(final WebView view, final String url) {
        Boolean redirect = false;

        // Handle login Success
        UrlQuerySanitizer urlSanitizer = new UrlQuerySanitizer();
        // Unregistered parameters must be allowed; otherwise the sanitizer would discard "code",
        // since no parameter is registered.
        urlSanitizer.setAllowUnregisteredParamaters(true);
        urlSanitizer.parseUrl(url);
        String code = urlSanitizer.getValue("code");
        if (code != null) {
            ApiClient apiClient = ApiClient.getInstance(MainActivity.getCurrentInstance());
            LoginCallback loginCallback = new LoginCallback(this, view, url);
            apiClient.createSecureSession(new FacebookLoginCallback(apiClient, code, loginCallback));
            // Stopping the load and returning true keeps the web view from following the redirect
            // while the session request runs. The original URL is kept so it can be reloaded on
            // failure.
            view.stopLoading();
            redirect = true;
        }
        return redirect;
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
