/*
 * When the drag-sort list reports a removal, removes the map at that position and schedules a
 * delayed save.
 */
package unnamed;

import com.mobeta.android.dslv.DragSortListView;

final class RemoveListener implements DragSortListView.RemoveListener {
    final MapCycleFragment fragment;


    RemoveListener(MapCycleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void remove(int position) {
        this.fragment.adapter.remove(this.fragment.adapter.getItem(position));
        this.fragment.scheduleSave(false);
    }
}
