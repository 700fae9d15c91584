/*
 * Row with an icon, a title and a detail line. Each constructor passes through to a different base
 * constructor, which decides the icon and header. getView binds the three values into a new or
 * recycled row. toString adds the detail and, while it is still reachable, the referenced object.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.Reference;

public final class MasterDetailEntry extends BaseEntry {
    public String detail;

    public MasterDetailEntry(String mainText, String detail, Reference<? extends Object> reference) {
        // This base constructor sets the default icon.
        super(mainText, reference);
        this.detail = detail;
    }

    public MasterDetailEntry(String mainText, String detail, Reference<? extends Object> reference, String headerText) {
        // The byte marker selects the base overload that sets the default icon.
        super(mainText, reference, headerText, (byte) 0);
        this.detail = detail;
    }

    public MasterDetailEntry(int iconResource, String mainText, String detail, String headerText, ClickAction listener) {
        super(iconResource, mainText, headerText, listener);
        this.detail = detail;
    }

    public MasterDetailEntry(String mainText, String detail) {
        // No icon, header, reference or action is set, so the icon id stays 0.
        super(mainText);
        this.detail = detail;
    }

    public MasterDetailEntry(String mainText, String detail, Reference<? extends Object> reference, String headerText, byte overloadMarker) {
        // This calls the three-argument base constructor, so unlike the overload without the
        // marker, the icon id stays 0.
        super(mainText, reference, headerText);
        this.detail = detail;
    }

    @Override
    public final View getView(LayoutInflater inflater, View view, ViewGroup viewGroup) {
        View rowView;
        MasterDetailHolder masterDetailHolder;
        if (view == null) {
            rowView = inflater.inflate(2130968624, viewGroup, false);
            masterDetailHolder = new MasterDetailHolder(rowView);
            rowView.setTag(masterDetailHolder);
        } else {
            rowView = view;
            // The cast holds only for rows inflated from this entry's layout, which matching view
            // types keep apart.
            masterDetailHolder = (MasterDetailHolder) view.getTag();
        }
        masterDetailHolder.icon.setImageResource(this.iconResource);
        masterDetailHolder.subtitle.setText(this.detail);
        masterDetailHolder.title.setText(this.mainText);
        return rowView;
    }

    /**
     * View Type Identifier for this Entry Type
     */
    public static final int VIEW_TYPE = MasterDetailHolder.class.hashCode();

    @Override
    public final int getViewType() {
        return VIEW_TYPE;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("EntryMasterDetail: ");
        stringBuilder.append(" detail: ").append(this.detail);
        stringBuilder.append(" main: ").append(this.mainText);
        // Checks the referent too, since the reference may already have been cleared.
        if (this.objectRef != null && this.objectRef.get() != null) {
            stringBuilder.append(" object: ").append(this.objectRef.get());
        }
        return stringBuilder.toString();
    }
}
