package unnamed;

import android.view.MotionEvent;
import android.view.View;

final class WebViewTouchListener implements View.OnTouchListener {
    final WebDialogFragment parent;

    WebViewTouchListener(WebDialogFragment parent) {
        this.parent = parent;
    }

    /**
     * Gives the WebView focus on touch so fields in the page can take keyboard input. Returning
     * false leaves the touch to the WebView.
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                if (!v.hasFocus()) {
                    v.requestFocus();
                }
                break;
        }
        return false;
    }
}
