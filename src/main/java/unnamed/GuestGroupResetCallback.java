/*
 * Confirms a successful guest-group reset with a long toast, using the adapter context reached
 * through the click listener and its dialog action.
 */
package unnamed;

import android.widget.Toast;

import de.seltevik.fournetplayersapp.R;

import java.util.List;

final class GuestGroupResetCallback extends ErrorHandler {
    final GuestGroupResetClickListener click;

    GuestGroupResetCallback(GuestGroupResetClickListener click) {
        this.click = click;
    }

    @Override
    public void onSuccess(List responseList) {
        Toast.makeText(click.dialogAction.owner.context, R.string.TEAMSPEAK_SETTINGS_GUESTGROUP_RESET_SUCCESS, Toast.LENGTH_LONG).show();
    }
}
