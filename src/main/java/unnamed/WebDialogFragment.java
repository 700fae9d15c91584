/*
 * Base fragment that shows a web page over a semi-transparent backdrop. Subclasses supply the
 * portrait and landscape URLs and decide which links they handle. onCreateView inflates the layout
 * and makes a tap on the backdrop pop the back stack. It sets up the WebView with JavaScript on
 * and, from Jelly Bean up, file URL cross-access off, then loads the chosen URL. WebViewClientImpl
 * passes link loads to shouldHandleUrl and runs a page function after pages finish.
 */
package unnamed;

import de.seltevik.fournetplayersapp.R;
import android.annotation.TargetApi;
import android.app.Fragment;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

public abstract class WebDialogFragment extends Fragment {

    protected WebView webView;

    private final String tag = this.getClass().getName() + ": ";

    /**
     * Unused: the web dialogs are added under AboutFragment.getTagName(), and tapping the backdrop
     * pops the back stack through the entry of that name.
     */
    public static String getBackStackTag() {
        return WebDialogFragment.class.getSimpleName();
    }

    /**
     * Return true to keep the WebView from loading the URL itself; the null-free Boolean is read
     * by WebViewClientImpl.
     */
    public abstract Boolean shouldHandleUrl(WebView view, String url);

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.dialog_fragment_web, container, false);

        RelativeLayout parent = (RelativeLayout) rootView.findViewById(R.id.layoutParent);
        parent.setOnClickListener(new BackClickListener(this));
        // Black at alpha 70 of 255, about 27 percent dark, so the screen below stays visible.
        parent.setBackgroundColor(Color.argb(70, 0, 0, 0));

        this.webView = (WebView) rootView.findViewById(R.id.webView);
        this.webView.requestFocus(View.FOCUS_DOWN);
        this.webView.setOnTouchListener(new WebViewTouchListener(this));
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowUniversalAccessFromFileURLs(false);
            settings.setAllowFileAccessFromFileURLs(false);
        }
        String url = null;
        // In landscape a non-empty landscape URL wins, and an empty one falls back to getUrl, so
        // getLandscapeUrl must return a non-null string here.
        if (this.getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            String landscapeUrl = this.getLandscapeUrl();
            if (!landscapeUrl.isEmpty()) {
                url = landscapeUrl;
            }
        }
        if (url == null) {
            url = this.getUrl();
        }
        this.webView.loadUrl(url);
        this.webView.setWebViewClient(new WebViewClientImpl(this));

        return rootView;
    }

    public abstract String getLandscapeUrl();

    public abstract String getUrl();
}
