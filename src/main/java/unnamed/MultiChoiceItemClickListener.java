/*
 * When a row of the multi-choice list is tapped, copies its new checked state into
 * params.mCheckedItems and then reports the dialog, the row position and that state to
 * onCheckboxClickListener.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * Keeps the checked array in step with a multi-choice list and reports each tap.
 */
final class MultiChoiceItemClickListener implements AdapterView.OnItemClickListener {
    final AlertParams params;
    final ListView listView;
    final DialogController controller;

    MultiChoiceItemClickListener(AlertParams params, ListView listView, DialogController controller) {
        this.params = params;
        this.listView = listView;
        this.controller = controller;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // ListView updates the row's checked state before it calls this listener, so this reads
        // the state after the tap.
        boolean checked = this.listView.isItemChecked(position);
        if (this.params.mCheckedItems != null) {
            this.params.mCheckedItems[position] = checked;
        }
        this.params.onCheckboxClickListener.onClick(this.controller.dialog, position, checked);
    }
}
