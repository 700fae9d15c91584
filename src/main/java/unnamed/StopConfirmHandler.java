/*
 * On confirm, sets the adapter's configuration status to 3 and notifies the adapter so the list
 * redraws.
 */
package unnamed;

final class StopConfirmHandler implements ConfirmListener {

    final StopClickHandler owner;

    StopConfirmHandler(StopClickHandler owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onConfirm()
    {
        owner.adapter.config.status = 3;
        owner.adapter.notifyDataSetChanged();
    }
}
