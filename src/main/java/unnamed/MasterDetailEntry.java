package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.Reference;

/**
 * Row with an icon, a title from mainText and a subtitle from detail.
 */
public final class MasterDetailEntry extends BaseEntry {
    public String detail;

    /**
     * No header; uses the default icon.
     */
    public MasterDetailEntry(String mainText, String str2, Reference<? extends Object> reference) {
        super(mainText, reference);
        this.detail = str2;
    }

    /**
     * Header plus the default icon; the byte only picks the overload.
     */
    public MasterDetailEntry(String mainText, String str2, Reference<? extends Object> reference, String str3) {
        super(mainText, reference, str3, (byte) 0);
        this.detail = str2;
    }

    /**
     * Explicit icon, header and click action.
     */
    public MasterDetailEntry(int i, String mainText, String str2, String str3, ClickAction listener) {
        super(i, mainText, str3, listener);
        this.detail = str2;
    }

    /**
     * Text only; the icon stays 0.
     */
    public MasterDetailEntry(String mainText, String str2) {
        super(mainText);
        this.detail = str2;
    }

    /**
     * Header but no icon (stays 0); the byte only picks this overload.
     */
    public MasterDetailEntry(String mainText, String str2, Reference<? extends Object> reference, String str3, byte b) {
        super(mainText, reference, str3);
        this.detail = str2;
    }

    @Override
    public final View getView(LayoutInflater inflater, View view, ViewGroup viewGroup) {
        View view2;
        MasterDetailHolder masterDetailHolder;
        // A recycled row reuses the holder stored in its tag instead of inflating again.
        if (view == null) {
            view2 = inflater.inflate(2130968624, viewGroup, false);
            masterDetailHolder = new MasterDetailHolder(view2);
            view2.setTag(masterDetailHolder);
        } else {
            view2 = view;
            masterDetailHolder = (MasterDetailHolder) view.getTag();
        }
        masterDetailHolder.icon.setImageResource(this.iconResource);
        masterDetailHolder.subtitle.setText(this.detail);
        masterDetailHolder.title.setText(this.mainText);
        return view2;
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
        // The referenced object is printed only while it is still reachable.
        if (this.objectRef != null && this.objectRef.get() != null) {
            stringBuilder.append(" object: ").append(this.objectRef.get());
        }
        return stringBuilder.toString();
    }
}
