/*
 * Base for an adapter that wraps a StickyListHeadersAdapter. It keeps the context, the wrapped
 * adapter, a list of header views for reuse and two optional click hooks that callers assign after
 * construction.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * Wraps a StickyListHeadersAdapter and keeps a cache of header views.
 */
class BaseStickyAdapter {
    final Context context;
    final StickyListHeadersAdapter delegate;
    /**
     * Shared by all rows, so cached header views are reused instead of inflated again.
     */
    final List<View> cache = new ArrayList<View>();
    ClickCallback clickCallback;
    PositionListener positionListener;

    interface ClickCallback {
        void onClicked();
    }

    /**
     * Gets the position of the clicked entry, where ClickCallback gets nothing.
     */
    interface PositionListener {
        void onPositionClicked(int position);
    }

    BaseStickyAdapter(Context context, StickyListHeadersAdapter delegate) {
        this.context = context;
        this.delegate = delegate;
    }

    static void notifyDataSetInvalidated(BaseStickyAdapter adapter) {
    }

    static void notifyDataSetChanged(BaseStickyAdapter adapter) {
    }
}
