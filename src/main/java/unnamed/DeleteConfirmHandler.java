/*
 * On confirm, sets the configuration's status to 8, refreshes the adapter, then pops the top entry
 * off the current MainActivity's fragment back stack.
 */
package unnamed;

import de.seltevik.fournetplayersapp.MainActivity;

final class DeleteConfirmHandler implements ConfirmListener {
    final DeleteClickHandler owner;

    DeleteConfirmHandler(DeleteClickHandler owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onConfirm() {
        owner.adapter.config.status = 8;
        owner.adapter.notifyDataSetChanged();
        MainActivity.getCurrentInstance().getFragmentManager().popBackStack();
    }
}
