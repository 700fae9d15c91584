/*
 * Connects the WebView to its WebDialogFragment. Link loads go to shouldHandleUrl first. Each
 * finished page whose URL lacks "javascript" gets a call to its test() function.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebViewClientImpl extends WebViewClient {
    final WebDialogFragment parent;

    WebViewClientImpl(WebDialogFragment parent) {
        super();
        this.parent = parent;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        if (!url.contains("javascript")) view.loadUrl("javascript:test()");
        super.onPageFinished(view, url);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        Boolean handled = this.parent.shouldHandleUrl(view, url);
        // URLs the fragment does not handle fall back to WebViewClient's default behaviour.
        if (!handled) return super.shouldOverrideUrlLoading(view, url);
        return true;
    }
}
