/*
 * Shows the ServerActionDialogs restart dialog for the bot's server id as a MUSICBOT server; the
 * clicked item is ignored.
 */
package unnamed;

final class RestartBotHandler implements ClickAction {
    final MusicBotInfoAdapter owner;

    RestartBotHandler(final MusicBotInfoAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(Object item) {
        ServerActionDialogs.createDialog(ServerAction.RESTART, owner.context,
                owner.bot.serverId, ServerType.MUSICBOT, null).show();
    }
}
