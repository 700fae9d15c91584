/*
 * Writes each multi-choice click into the shared checked array, so the array holds the latest
 * state for each item index.
 */
package unnamed;

import android.content.DialogInterface;

final class CheckedItemsListener implements DialogInterface.OnMultiChoiceClickListener {
    final boolean[] checked;
    
    CheckedItemsListener(final boolean[] checked) {
        this.checked = checked;
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which, final boolean isChecked) {
        // which must lie inside the array's bounds.
        this.checked[which] = isChecked;
    }
}
