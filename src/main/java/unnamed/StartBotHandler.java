/*
 * Shows the ServerActionDialogs start dialog for the bot's server id as a MUSICBOT server; the
 * clicked item is ignored.
 */
package unnamed;

final class StartBotHandler implements ClickAction {
    final MusicBotInfoAdapter owner;

    StartBotHandler(final MusicBotInfoAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(Object item) {
        ServerActionDialogs.createDialog(ServerAction.START, owner.context,
                owner.bot.serverId, ServerType.MUSICBOT, null).show();
    }
}
