/*
 * On confirm, sets the adapter's configuration status to 5 and notifies the adapter so the list
 * redraws.
 */
package unnamed;

final class RestartConfirmHandler implements ConfirmListener {
    final RestartClickHandler owner;

    RestartConfirmHandler(RestartClickHandler owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onConfirm()
    {
        owner.adapter.config.status = 5;
        owner.adapter.notifyDataSetChanged();
    }
}
