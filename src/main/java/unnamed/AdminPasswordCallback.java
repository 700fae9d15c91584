/*
 * Finishes an admin password change once the server reports success: shows the saved-changes
 * toast, stores the new password on the bot, refreshes the row's detail with a masked form of that
 * stored value and redraws the list.
 */
package unnamed;

import android.widget.Toast;

import de.seltevik.fournetplayersapp.MainActivity;

import java.util.List;

final class AdminPasswordCallback extends ErrorHandler {
    final AdminPasswordDialogListener parent;
    final String password;

    AdminPasswordCallback(final AdminPasswordDialogListener parent, final String password) {
        this.parent = parent;
        this.password = password;
    }

    @Override
    public final void onSuccess(List result) {
        Toast.makeText(parent.parent.owner.context, parent.parent.owner.changesSavedText, Toast.LENGTH_SHORT).show();

        parent.parent.owner.bot.adminPassword = password;
        parent.item.detail = MainActivity.maskMiddle(parent.parent.owner.bot.adminPassword);
        parent.parent.owner.notifyDataSetChanged();
    }
}
