/*
 * Skip handler for TwoFieldDialogFragment that only notifies the listener's onSkip. The dialog
 * itself is dismissed by the standard AlertDialog button behaviour.
 */
package unnamed;

import android.content.DialogInterface;

final class NeutralClickListener implements DialogInterface.OnClickListener {
    final TwoFieldDialogFragment dialog;

    NeutralClickListener(TwoFieldDialogFragment dialogFragment) {
        dialog = dialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        if (dialog.listener != null) {
            dialog.listener.onSkip();
        }
    }
}
