/*
 * Cancel handler for TwoFieldDialogFragment. It cancels the dialog first, then calls onCancel on
 * the listener if one is set.
 */
package unnamed;

import android.content.DialogInterface;

final class NegativeClickListener implements DialogInterface.OnClickListener {
    final TwoFieldDialogFragment dialog;

    NegativeClickListener(TwoFieldDialogFragment dialogFragment) {
        dialog = dialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialog.getDialog().cancel();
        if (dialog.listener != null) {
            dialog.listener.onCancel();
        }
    }
}
