/*
 * Opens the bot's web address in a browser through an ACTION_VIEW intent.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

final class OpenWebsiteHandler implements ClickAction {
    final MusicBotInfoAdapter owner;

    OpenWebsiteHandler(final MusicBotInfoAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(Object item) {
        String address = owner.bot.webUrl;
        if (!address.startsWith("http://") && !address.startsWith("https://")) {
            address = "http://" + address;
        }
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(address));
        owner.context.startActivity(browserIntent);
    }
}
