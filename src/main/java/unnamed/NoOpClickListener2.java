package unnamed;

import android.content.DialogInterface;

/**
 * Dialog button that does nothing besides the dialog's default dismiss.
 */
public final class NoOpClickListener2 implements DialogInterface.OnClickListener {
    public NoOpClickListener2() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
