/*
 * On press or release, gives the touched WebView focus when it does not already have it. It
 * returns false so the WebView still handles the touch itself.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

final class WebViewTouchListener implements View.OnTouchListener {
    final WebDialogFragment parent;

    WebViewTouchListener(WebDialogFragment parent) {
        this.parent = parent;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                if (!view.hasFocus()) {
                    view.requestFocus();
                }
                break;
        }
        return false;
    }
}
