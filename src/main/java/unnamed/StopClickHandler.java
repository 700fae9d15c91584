/*
 * Click action for the stop button: shows a STOP dialog for the adapter's configuration id as a
 * game server, with a StopConfirmHandler as its listener.
 */
package unnamed;

final class StopClickHandler implements ClickAction {
    final ConfigAdapter adapter;

    StopClickHandler(ConfigAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(Object item)
    {
        StopConfirmHandler listener = new StopConfirmHandler(this);
        ServerActionDialogs.createDialog(ServerAction.STOP, adapter.getContext(), adapter.config.id, ServerType.GAMESERVER,
                listener).show();
    }
}
