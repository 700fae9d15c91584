/*
 * Wrapper view that passes checked-state calls through to its wrapped item, so the item must
 * implement Checkable or each call throws ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.widget.Checkable;

final class CheckableWrapperView extends WrapperView implements Checkable {
    public CheckableWrapperView(Context context) {
        super(context);
    }

    @Override
    public final boolean isChecked() {
        return ((Checkable) this.item).isChecked();
    }

    @Override
    public final void setChecked(boolean checked) {
        ((Checkable) this.item).setChecked(checked);
    }

    @Override
    public final void toggle() {
        setChecked(!isChecked());
    }
}
