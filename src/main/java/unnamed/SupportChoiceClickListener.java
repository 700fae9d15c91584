/*
 * Its onClick ignores both the dialog and the pressed button's index, so closing is left to the
 * dialog itself.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Dialog button that does nothing besides the dialog's default dismiss.
 */
public final class SupportChoiceClickListener implements DialogInterface.OnClickListener {
    public SupportChoiceClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
    }
}
