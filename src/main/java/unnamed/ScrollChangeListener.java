/*
 * Scroll listener for the dialog's NestedScrollView that refreshes the upper and lower indicator
 * views on every scroll change.
 */
package unnamed;

import android.support.v4.widget.NestedScrollView;
import android.view.View;

/**
 * Updates the dialog's scroll indicators whenever the scroll view moves.
 */
final class ScrollChangeListener implements NestedScrollView.OnScrollChangeListener {
    final DialogController controller;
    final View upper;
    final View lower;

    ScrollChangeListener(DialogController controller, View upper, View lower) {
        this.controller = controller;
        this.upper = upper;
        this.lower = lower;
    }

    @Override
    public final void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The offsets are not passed on; the scroll view and both indicators go to the static
        // DialogController.manageScrollIndicators.
        DialogController.manageScrollIndicators(view, this.upper, this.lower);
    }
}
