/*
 * Opens the user password edit dialog, titled with the clicked row's main text and prefilled with
 * the bot's current unmasked password, and wires UserPasswordDialogListener to it.
 */
package unnamed;

import android.app.Activity;

final class UserPasswordEditHandler implements ClickAction {
    final MusicBotInfoAdapter owner;

    UserPasswordEditHandler(final MusicBotInfoAdapter owner) {
        this.owner = owner;
    }

    //Reset and show password
    @Override
    public final void onClick(Object item) {
        MasterDetailEntry detailItem = (MasterDetailEntry) item;
        String text = detailItem.mainText;
        TextEditDialogFragment dialogFragment = TextEditDialogFragment.newInstance(text,
                owner.bot.userPassword, null, 0);
        dialogFragment.callback = new UserPasswordDialogListener(this, detailItem);
        // The context is cast without a check, so the adapter must hold an Activity here.
        dialogFragment.show(((Activity) owner.context).getFragmentManager(), "Edit Text");
    }
}
