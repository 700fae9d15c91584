/*
 * Handles a drag-and-drop reorder in the fragment's list. It moves the dragged map setting to its
 * new index and schedules a delayed save.
 */
package unnamed;

import com.mobeta.android.dslv.DragSortListView;
import de.seltevik.fournetplayersapp.model.settings.FNPMapSetting;

final class DropListener implements DragSortListView.DropListener {
    final MapCycleFragment fragment;


    DropListener(MapCycleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void drop(int from, int to) {
        // A drop back onto the same index is ignored, so no save is scheduled.
        if (from != to) {
            FNPMapSetting item = this.fragment.adapter.getItem(from);
            this.fragment.adapter.remove(item);
            this.fragment.adapter.insert(item, to);
            this.fragment.scheduleSave(false);
        }

    }
}
