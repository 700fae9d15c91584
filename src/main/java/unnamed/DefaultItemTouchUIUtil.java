/*
 * Gives the default look for a RecyclerView item being dragged or swiped. The view moves by
 * translation while it is drawn, and the translation is reset when the interaction ends. Selection
 * and over-drawing do nothing.
 */
package unnamed;

import android.graphics.Canvas;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchUIUtil;
import android.view.View;

public class DefaultItemTouchUIUtil implements ItemTouchUIUtil {
    @Override
    public void clearView(View view) {
        // Setting both axes back to zero makes a recycled view draw at its layout position again.
        ViewCompat.setTranslationX(view, 0.0F);
        ViewCompat.setTranslationY(view, 0.0F);
    }

    @Override
    public void onSelected(View view) {
    }

    @Override
    public void onDraw(Canvas c, RecyclerView recyclerView, View view, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        ViewCompat.setTranslationX(view, dX);
        ViewCompat.setTranslationY(view, dY);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView recyclerView, View view, float dX, float dY, int actionState, boolean isCurrentlyActive) {
    }
}
