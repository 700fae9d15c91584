/*
 * Negative-button handler for InputDialogFragment that does nothing, so cancelling closes the
 * dialog without calling the input callback.
 */
package unnamed;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {

    final InputDialogFragment dialog;

    CancelClickListener(InputDialogFragment inputDialogFragment) {
        dialog = inputDialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // we just ignore this
    }
}
