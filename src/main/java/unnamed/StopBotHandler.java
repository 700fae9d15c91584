/*
 * Shows the ServerActionDialogs stop dialog for the bot's server id as a MUSICBOT server; the
 * clicked item is ignored.
 */
package unnamed;

final class StopBotHandler implements ClickAction {
    final MusicBotInfoAdapter owner;

    StopBotHandler(final MusicBotInfoAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(Object item) {
        ServerActionDialogs.createDialog(ServerAction.STOP, owner.context,
                owner.bot.serverId, ServerType.MUSICBOT, null).show();
    }
}
