/*
 * Shows the message given to the triggering BanListResetAction as a long toast once the reset
 * succeeds; errors stay with ErrorHandler.
 */
package unnamed;

import android.widget.Toast;

import java.util.List;

final class BanListResetCallback extends ErrorHandler {
    final BanListResetAction action;

    BanListResetCallback(BanListResetAction action) {
        this.action = action;
    }

    @Override
    public void onSuccess(List responseList) {
        Toast.makeText(action.owner.context, action.message, Toast.LENGTH_LONG).show();
    }
}
