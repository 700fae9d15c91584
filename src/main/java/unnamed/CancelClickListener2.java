package unnamed;

import android.view.View;

final class CancelClickListener2 implements View.OnClickListener {
    final TextEditDialogFragment parent;

    CancelClickListener2(TextEditDialogFragment parent) {
        this.parent = parent;
    }

    /**
     * Closes the dialog when confirm returns null or true. With no callback, cancel does nothing.
     */
    @Override
    public final void onClick(View v) {
        if (this.parent.callback != null) {
            Boolean confirmed = this.parent.callback.confirm();
            if (confirmed == null || confirmed) this.parent.dismiss();
        }
    }
}
