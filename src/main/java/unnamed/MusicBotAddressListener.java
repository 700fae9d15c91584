/*
 * Opens the text edit dialog for the music bot server address row of a MusicBotInfoAdapter, titled
 * with the row's main text, and connects MusicBotAddressInput as its callback.
 */
package unnamed;

import android.app.Activity;

final class MusicBotAddressListener implements ClickAction {

  final MusicBotInfoAdapter owner;

  MusicBotAddressListener(final MusicBotInfoAdapter owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(Object item) {

    // The cast is unchecked, so this listener must only be attached to MasterDetailEntry rows.
    MasterDetailEntry row = (MasterDetailEntry) item;
    String title = row.mainText;
    String address = owner.bot.server;
    String text;

    // the local default address is offered as an empty field
    if (address.contentEquals("127.0.0.1:9987")) {
      text = "";
    } else {
      text = address;
    }

    TextEditDialogFragment fragment =
        TextEditDialogFragment.newInstance(title, text, null, 0);
    fragment.callback = new MusicBotAddressInput(this, row);
    fragment.show(((Activity) owner.context).getFragmentManager(), "Edit Text");

  }
}
