/*
 * Builds on the default drag look by raising the active item above every other visible child while
 * it is dragged. It stores the earlier elevation in a view tag and puts it back when the view is
 * cleared.
 */
package unnamed;

import de.seltevik.fournetplayersapp.R;
import android.graphics.Canvas;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ElevationItemTouchUIUtil extends DefaultItemTouchUIUtil {
    @Override
    public final void onDraw(Canvas c, RecyclerView recyclerView, View view, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        Float originalElevation;
        // The tag check makes the raise happen once per drag; later frames find the stored value
        // and skip this block.
        if (isCurrentlyActive && view.getTag(R.id.item_touch_helper_previous_elevation) == null) {
            originalElevation = ViewCompat.getElevation(view);
            // raise the dragged item above the highest of its siblings
            int childCount = recyclerView.getChildCount();
            float max = 0.0F;

            for (int i = 0; i < childCount; ++i) {
                View child = recyclerView.getChildAt(i);
                if (child != view) {
                    float elevation = ViewCompat.getElevation(child);
                    if (elevation > max) {
                        max = elevation;
                    }
                }
            }

            // The new value is one above the highest sibling: siblings at 2 and 4 give 5, and with
            // no raised siblings the result is 1.
            float newElevation = 1.0F + max;
            ViewCompat.setElevation(view, newElevation);
            view.setTag(R.id.item_touch_helper_previous_elevation, originalElevation);
        }

        super.onDraw(c, recyclerView, view, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public final void clearView(View view) {
        Object tag = view.getTag(R.id.item_touch_helper_previous_elevation);
        // Only a Float tag is restored. The tag is then cleared so that the next drag stores a
        // fresh elevation.
        if (tag != null && tag instanceof Float) {
            ViewCompat.setElevation(view, ((Float) tag).floatValue());
        }

        view.setTag(R.id.item_touch_helper_previous_elevation, null);

        super.clearView(view);
    }
}
