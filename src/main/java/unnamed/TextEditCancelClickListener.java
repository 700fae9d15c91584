/*
 * Button handler for TextEditDialogFragment that asks the parent's callback, through confirm,
 * whether the dialog may close.
 */
package unnamed;

import android.view.View;

final class TextEditCancelClickListener implements View.OnClickListener {
    final TextEditDialogFragment parent;

    TextEditCancelClickListener(TextEditDialogFragment parent) {
        this.parent = parent;
    }

    /**
     * Closes the dialog when confirm returns null or true. With no callback, cancel does nothing.
     */
    @Override
    public final void onClick(View view) {
        if (this.parent.callback != null) {
            Boolean confirmed = this.parent.callback.confirm();
            // Testing for null first keeps a null Boolean from being unboxed, which would throw
            // NullPointerException.
            if (confirmed == null || confirmed) this.parent.dismiss();
        }
    }
}
