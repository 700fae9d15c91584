package unnamed;

import android.view.View;
import android.widget.AbsListView;

/**
 * On every scroll callback passes the list and both stored views to manageScrollIndicators;
 * scroll state changes are ignored.
 */
final class ScrollSyncListener implements AbsListView.OnScrollListener {
    final DialogController owner;
    final View firstView;
    final View secondView;

    ScrollSyncListener(DialogController owner, View firstView, View secondView) {
        this.owner = owner;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
    }

    @Override
    public final void onScroll(AbsListView absListView, int firstItem, int numVisibleItems, int totalItems) {
        DialogController.manageScrollIndicators(absListView, this.firstView, this.secondView);
    }
}
