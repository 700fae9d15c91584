package unnamed;

import android.view.View;
import android.widget.AdapterView;

/**
 * Passes a list item tap to the dialog's click listener, with the item position as the which
 * value.
 */
final class ItemClickListener implements AdapterView.OnItemClickListener {
    final AlertParams     controller;
    final DialogController holder;

    ItemClickListener(AlertParams controller, DialogController holder) {
        this.controller = controller;
        this.holder     = holder;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.controller.onClickListener.onClick(this.holder.dialog, position);
        // The dialog closes after each tap unless keepDialogOpen is set.
        if (!this.controller.isSingleChoice) {
            this.holder.dialog.dismiss();
        }
    }
}
