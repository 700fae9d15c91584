/*
 * Forwards a click on a row's second button to the entry's secondListener, read at click time; if
 * it is null, the click does nothing.
 */
package unnamed;

import android.view.View;

final class SecondButtonClickListener implements View.OnClickListener {
    final TwoButtonEntry entry;

    SecondButtonClickListener(TwoButtonEntry twoButtonEntry) {
        this.entry = twoButtonEntry;
    }

    @Override
    public final void onClick(View view) {
        if (this.entry.secondListener != null) {
            this.entry.secondListener.onClick(this);
        }
    }
}
