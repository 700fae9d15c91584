/*
 * Row with an icon, a label and a switch whose state lives in the public checked field. getView
 * copies that field to the switch and registers the entry as the switch's listener.
 * onCheckedChanged writes user toggles back to the field and forwards them to the click action.
 */
package unnamed;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import java.lang.ref.WeakReference;

public final class CheckboxEntry extends BaseEntry implements CompoundButton.OnCheckedChangeListener {
    /**
     * Weak, so the entry does not keep a recycled row's holder alive; it is replaced on every
     * bind.
     */
    private WeakReference<SwitchHolder> holder;
    public boolean checked;

    public CheckboxEntry(String mainText, boolean checked, String headerText) {
        // This base constructor sets the default icon and leaves the object reference null.
        super(mainText, null, headerText, (byte) 0);
        this.checked = checked;
    }

    public CheckboxEntry(String mainText, boolean checked, String headerText, ClickAction listener) {
        super(2130837624, mainText, headerText, listener);
        this.checked = checked;
    }

    @Override
    public final View getView(LayoutInflater inflater, View view, ViewGroup viewGroup) {
        View rowView;
        SwitchHolder switchHolder;
        if (view == null) {
            rowView = inflater.inflate(2130968623, viewGroup, false);
            switchHolder = new SwitchHolder(rowView);
            rowView.setTag(switchHolder);
        } else {
            rowView = view;
            switchHolder = (SwitchHolder) view.getTag();
        }
        this.holder = new WeakReference(switchHolder);
        switchHolder.icon.setImageResource(this.iconResource);
        switchHolder.text.setText(this.mainText);
        // Detached first, so setChecked does not fire the entry the recycled row showed before.
        switchHolder.switchControl.setOnCheckedChangeListener(null);
        switchHolder.switchControl.setChecked(this.checked);
        if (switchHolder.switchControl != null) {
            switchHolder.switchControl.setOnCheckedChangeListener(this);
        }
        return rowView;
    }

    public static final int VIEW_TYPE = SwitchHolder.class.hashCode();

    @Override
    public final int getViewType() {
        return VIEW_TYPE;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Nothing is reported when the new state equals the stored one. With no action set, the
        // stored state is not updated either.
        if (this.listener != null && this.checked != isChecked) {
            this.checked = isChecked;
            if (this.objectRef == null) {
                Log.w(TAG, "Entry Object empty, returning this Entry instead");
                this.listener.onClick(this);
                return;
            }
            // The Reference itself is passed, not its referent.
            this.listener.onClick(this.objectRef);
        }
    }
}
