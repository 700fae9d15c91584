/*
 * Click listener for one row of a BaseStickyAdapter, built with that row's position.
 */
package unnamed;

import android.view.View;

/**
 * Binds one row position. A click does anything only when clickCallback is set, and the position
 * is reported before onClicked.
 */
final class StickyRowClickListener implements View.OnClickListener {
    final BaseStickyAdapter adapter;
    final int position;

    StickyRowClickListener(BaseStickyAdapter baseStickyAdapter, int position) {
        this.adapter = baseStickyAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (this.adapter.clickCallback != null) {
            // The position was fixed when this listener was built, so a row view that shows
            // another position needs a new listener.
            this.adapter.positionListener.onPositionClicked(this.position);
            this.adapter.clickCallback.onClicked();
        }
    }
}
