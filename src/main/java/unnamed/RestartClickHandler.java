/*
 * Click action for the restart button: shows a RESTART dialog for the adapter's configuration id
 * as a game server, with a RestartConfirmHandler as its listener.
 */
package unnamed;

final class RestartClickHandler implements ClickAction {
    final ConfigAdapter adapter;

    RestartClickHandler(ConfigAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(Object item)
    {
        RestartConfirmHandler listener = new RestartConfirmHandler(this);
        ServerActionDialogs.createDialog(ServerAction.RESTART, adapter.getContext(), adapter.config.id, ServerType.GAMESERVER,
                listener).show();
    }
}
