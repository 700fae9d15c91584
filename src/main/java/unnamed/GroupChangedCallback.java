/*
 * Shows the success text held by GroupSelectedClickListener as a long toast once the group token
 * request succeeds.
 */
package unnamed;

import android.widget.Toast;

import java.util.List;

final class GroupChangedCallback extends ErrorHandler {
    final GroupSelectedClickListener parent;

    GroupChangedCallback(final GroupSelectedClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onSuccess(List result) {
        Toast.makeText(parent.owner.owner.context, parent.successMessage, Toast.LENGTH_LONG).show();
    }
}
