/*
 * Asks for confirmation before resetting the server's guest group. Only the reset button
 * continues, through GuestGroupResetClickListener; cancel merely closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;

import de.seltevik.fournetplayersapp.R;

final class GuestGroupResetDialogAction implements ClickAction {
    final ServerSettingsAdapter owner;

    GuestGroupResetDialogAction(ServerSettingsAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(Object item) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(owner.context);
        alertDialogBuilder.setTitle(R.string.TEAMSPEAK_SETTINGS_GUESTGROUP_RESET_TITLE);
        alertDialogBuilder.setMessage(R.string.TEAMSPEAK_SETTINGS_GUESTGROUP_RESET_MESSAGE);
        alertDialogBuilder.setNegativeButton(R.string.global_label_cancel, null);
        // The listener keeps this action so it can reach the adapter's context and server.
        alertDialogBuilder.setPositiveButton(R.string.global_label_reset, new GuestGroupResetClickListener(this));
        alertDialogBuilder.create().show();
    }
}
