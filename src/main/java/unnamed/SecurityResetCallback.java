/*
 * Shows the message passed to the SecurityResetAction as a long toast when the reset request
 * succeeds; errors stay with ErrorHandler.
 */
package unnamed;

import android.widget.Toast;

import java.util.List;

final class SecurityResetCallback extends ErrorHandler {
    final SecurityResetAction action;

    SecurityResetCallback(SecurityResetAction action) {
        this.action = action;
    }

    @Override
    public void onSuccess(List responseList) {
        Toast.makeText(action.owner.context, action.message, Toast.LENGTH_LONG).show();
    }
}
