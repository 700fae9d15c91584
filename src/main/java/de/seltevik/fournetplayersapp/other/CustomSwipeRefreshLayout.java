/*
 * A SwipeRefreshLayout that asks a wrapped sticky-header list whether its content sits at the top,
 * so the pull-to-refresh gesture only starts there; the list comes from the constructor or from
 * setView, and until one is set the default check applies.
 */
package de.seltevik.fournetplayersapp.other;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class CustomSwipeRefreshLayout extends SwipeRefreshLayout {

    public static final String TAG = CustomSwipeRefreshLayout.class.getSimpleName();
    private StickyListHeadersListView listView;

    public CustomSwipeRefreshLayout(Context context) {
        super(context);
    }

    public CustomSwipeRefreshLayout(Context context, StickyListHeadersListView listView) {
        super(context);

        this.listView = listView;

    }

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setView(StickyListHeadersListView listView) {
        this.listView = listView;
    }

    @Override
    public boolean canChildScrollUp() {

        // Returns true, which blocks the refresh, when the first visible row is past index 0 or
        // the first row's top is above the edge; an empty list returns false, so refresh is
        // allowed.
        if(listView!=null) {
            // Checks the top edge of the first row of the wrapped list
            return listView.getListChildCount() > 0 && (listView.getFirstVisiblePosition() > 0 ||
                    listView.getWrappedList().getChildAt(0).getTop() < 0);
        }else {
            return super.canChildScrollUp();
        }
    }

}
