/*
 * Forwards a tapped list row to the dialog's click listener, passing the controller's dialog, and
 * then may close that dialog.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

final class ItemClickListener implements AdapterView.OnItemClickListener {
    final AlertParams     params;
    final DialogController controller;

    ItemClickListener(AlertParams params, DialogController controller) {
        this.params     = params;
        this.controller = controller;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position becomes the which argument, so tapping the first row reports which 0.
        this.params.onClickListener.onClick(this.controller.dialog, position);
        // The dialog closes after each tap unless isSingleChoice is set.
        if (!this.params.isSingleChoice) {
            this.controller.dialog.dismiss();
        }
    }
}
