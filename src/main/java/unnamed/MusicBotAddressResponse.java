/*
 * On a successful address change, shows the saved-changes toast, writes the address into the bot
 * model and into the clicked row, and then refreshes the list.
 */
package unnamed;

import android.widget.Toast;

import java.util.List;

final class MusicBotAddressResponse extends ErrorHandler {

  final MusicBotAddressInput owner;
  final String address;

  MusicBotAddressResponse(final MusicBotAddressInput owner, final String address) {
    this.owner = owner;
    this.address = address;
  }

  @Override
  public final void onSuccess(final List result) {

    Toast.makeText(owner.listener.owner.context, owner.listener.owner.changesSavedText, Toast
        .LENGTH_SHORT).show();

    owner.listener.owner.bot.server = address;
    owner.row.detail = address;
    // Needed so the list redraws the row with its new detail text.
    owner.listener.owner.notifyDataSetChanged();
  }
}
