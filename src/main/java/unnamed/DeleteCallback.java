/*
 * Shows a long server-deleted toast when a delete request succeeds, then calls onConfirm on the
 * ConfirmListener held by the enclosing DeleteClickListener, if one was given.
 */
package unnamed;

import de.seltevik.fournetplayersapp.R;
import android.widget.Toast;

import java.util.List;

final class DeleteCallback extends ErrorHandler {
    final DeleteConfirmListener parent;

    DeleteCallback(DeleteConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onSuccess(List result) {
        Toast.makeText(this.parent.parent.context, R.string.server_deleted, Toast.LENGTH_LONG).show();
        if (this.parent.parent.callback != null) this.parent.parent.callback.onConfirm();
    }
}
