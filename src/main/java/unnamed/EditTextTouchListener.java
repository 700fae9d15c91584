/*
 * Clears the dialog's edit field when a finger is lifted over the field's right compound drawable,
 * judged only by the touch's x position.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

final class EditTextTouchListener implements View.OnTouchListener {
    final TextEditDialogFragment parent;

    EditTextTouchListener(TextEditDialogFragment parent) {
        this.parent = parent;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // A tap on the right-hand drawable clears the text.
        if (event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= (this.parent.edit.getWidth() - this.parent.edit.getCompoundDrawables()[2].getBounds().width())) {
            // For example, on a 300-pixel-wide field with a 48-pixel drawable, any release at x
            // 252 or more clears the text.
            this.parent.edit.setText("");
            return true;
        }
        return false;
    }
}
