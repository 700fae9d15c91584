/*
 * ViewGroup that lays out its single item to cover all of its own area.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.view.View;

/**
 * Holds one list item view and gives it its own bounds.
 */
class WrapperView extends ViewGroup {
    View item;

    WrapperView(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (this.item != null) {
            // Child bounds are relative to this view, so the item gets width r - l and height b -
            // t from 0,0; l=10 and r=110 give width 100.
            this.item.layout(0, 0, r - l, b - t);
        }
    }
}
