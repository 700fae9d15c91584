/*
 * Click action for the start button: shows a START dialog for the adapter's configuration id as a
 * game server, with a StartConfirmHandler as its listener.
 */
package unnamed;

final class StartClickHandler implements ClickAction {
    final ConfigAdapter adapter;

    StartClickHandler(ConfigAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(Object item)
    {
        StartConfirmHandler listener = new StartConfirmHandler(this);
        ServerActionDialogs.createDialog(ServerAction.START, adapter.getContext(), adapter.config.id, ServerType.GAMESERVER,
                listener).show();
    }
}
