/*
 * On confirm, sets the adapter's configuration status to 1 and notifies the adapter so the list
 * redraws.
 */
package unnamed;

final class StartConfirmHandler implements ConfirmListener {

    final StartClickHandler owner;

    StartConfirmHandler(StartClickHandler owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onConfirm()
    {
        owner.adapter.config.status = 1;
        owner.adapter.notifyDataSetChanged();
    }
}
