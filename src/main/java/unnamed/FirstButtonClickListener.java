/*
 * Forwards a click on a row's first button to the entry's firstListener, read at click time; if it
 * is null, the click does nothing.
 */
package unnamed;

import android.view.View;

final class FirstButtonClickListener implements View.OnClickListener {
    final TwoButtonEntry entry;

    FirstButtonClickListener(TwoButtonEntry twoButtonEntry) {
        this.entry = twoButtonEntry;
    }

    @Override
    public final void onClick(View view) {
        if (this.entry.firstListener != null) {
            this.entry.firstListener.onClick(this);
        }
    }
}
