package unnamed;

import android.view.View;
import android.widget.AbsListView;

/**
 * On every scroll callback passes the list and both stored views to t.a; scroll state changes are
 * ignored.
 */
final class ScrollSyncListener implements AbsListView.OnScrollListener {
    final DialogController owner;
    final View firstView;
    final View secondView;

    ScrollSyncListener(DialogController owner, View view, View view2) {
        this.owner = owner;
        this.firstView = view;
        this.secondView = view2;
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int i) {
    }

    @Override
    public final void onScroll(AbsListView absListView, int firstItem, int numVisibleItems, int totalItems) {
        DialogController.manageScrollIndicators(absListView, this.firstView, this.secondView);
    }
}
