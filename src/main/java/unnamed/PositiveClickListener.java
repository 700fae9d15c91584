/*
 * Save handler for TwoFieldDialogFragment that reads both fields and passes their texts to
 * listener.onSave in field order.
 */
package unnamed;

import android.content.DialogInterface;
import android.util.Log;

final class PositiveClickListener implements DialogInterface.OnClickListener {
    final TwoFieldDialogFragment dialog;

    PositiveClickListener(TwoFieldDialogFragment dialogFragment) {
        dialog = dialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Both views must have been found and a listener must be set. Otherwise the click only
        // writes an error to the log, and onSave is not called.
        if (dialog.secondView != null && dialog.firstView != null) {
            String first = dialog.firstView.getText().toString();
            String second = dialog.secondView.getText().toString();

            if (dialog.listener != null) {
                dialog.listener.onSave(first, second);
            } else {
                Log.e(TwoFieldDialogFragment.logTag, "Listener not set!");
            }
        } else {
            Log.e(TwoFieldDialogFragment.logTag, "Couldn't find required Textviews. Aborting!");
        }
    }
}
