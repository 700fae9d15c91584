package unnamed;

import android.content.DialogInterface;

/**
 * Given to setItems so the dialog lists the names. It does nothing itself.
 */
final class MapPoolDialogClickListener implements DialogInterface.OnClickListener {
    final MapPoolResponseListener owner;
    MapPoolDialogClickListener(MapPoolResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // item clicks are handled by the listener set on the dialog's list view when it is shown
    }
}
