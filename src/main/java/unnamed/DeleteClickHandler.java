/*
 * Click action for the delete button: shows a DELETE dialog for the adapter's configuration id as
 * a game server, with a DeleteConfirmHandler as its listener.
 */
package unnamed;

final class DeleteClickHandler implements ClickAction {

    final ConfigAdapter adapter;

    DeleteClickHandler(ConfigAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(Object item)
    {
        DeleteConfirmHandler listener = new DeleteConfirmHandler(this);
        ServerActionDialogs.createDialog(ServerAction.DELETE, adapter.getContext(), adapter.config.id, ServerType.GAMESERVER,
                listener).show();
    }
}
