/*
 * Finishes a user password change once the server reports success: shows the saved-changes toast,
 * stores the new password on the bot, refreshes the row's detail with a masked form of that stored
 * value and redraws the list.
 */
package unnamed;

import android.widget.Toast;

import de.seltevik.fournetplayersapp.MainActivity;

import java.util.List;

final class UserPasswordCallback extends ErrorHandler {
    final UserPasswordDialogListener parent;
    final String password;

    UserPasswordCallback(final UserPasswordDialogListener parent, final String password) {
        this.parent = parent;
        this.password = password;
    }

    @Override
    public final void onSuccess(List result) {
        Toast.makeText(parent.parent.owner.context, parent.parent.owner.changesSavedText, Toast.LENGTH_SHORT).show();

        parent.parent.owner.bot.userPassword = password;
        parent.item.detail = MainActivity.maskMiddle(parent.parent.owner.bot.userPassword);
        parent.parent.owner.notifyDataSetChanged();
    }
}
