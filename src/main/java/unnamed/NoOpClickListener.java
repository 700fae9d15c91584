package unnamed;

import android.content.DialogInterface;

/**
 * Checking a row only moves the list selection; it is read when the positive button is pressed.
 */
final class NoOpClickListener implements DialogInterface.OnClickListener {
    final ServerGroupsHandler owner;

    NoOpClickListener(final ServerGroupsHandler owner) {
        this.owner = owner;
    }

    //OnClick on the item of the list itself. We want to apply the change later.
    @Override
    public final void onClick(DialogInterface dialog, int which) {

    }
}
