/*
 * Confirms a successful server-password reset with the fixed
 * TEAMSPEAK_SETTINGS_SERVERPASSWORD_EDIT_SUCCESS text as a long toast in the adapter's context.
 */
package unnamed;

import android.widget.Toast;

import de.seltevik.fournetplayersapp.R;

import java.util.List;

final class ServerPasswordResetCallback extends ErrorHandler {
    final ServerPasswordResetAction action;

    ServerPasswordResetCallback(ServerPasswordResetAction action) {
        this.action = action;
    }

    @Override
    public void onSuccess(List responseList) {
        Toast.makeText(action.owner.context, R.string.TEAMSPEAK_SETTINGS_SERVERPASSWORD_EDIT_SUCCESS, Toast.LENGTH_LONG).show();
    }
}
