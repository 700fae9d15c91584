/*
 * Opens the admin password edit dialog, titled with the clicked row's main text and prefilled with
 * the bot's current unmasked password, and wires AdminPasswordDialogListener to it.
 */
package unnamed;

import android.app.Activity;

final class AdminPasswordEditHandler implements ClickAction {
    final MusicBotInfoAdapter owner;

    AdminPasswordEditHandler(final MusicBotInfoAdapter owner) {
        this.owner = owner;
    }

    //Reset and show password
    @Override
    public final void onClick(Object item) {
        MasterDetailEntry detailItem = (MasterDetailEntry) item;
        String text = detailItem.mainText;
        TextEditDialogFragment dialogFragment = TextEditDialogFragment.newInstance(text,
                owner.bot.adminPassword, null, 0);
        dialogFragment.callback = new AdminPasswordDialogListener(this, detailItem);
        // The context is cast without a check, so the adapter must hold an Activity here.
        dialogFragment.show(((Activity) owner.context).getFragmentManager(), "Edit Text");
    }
}
