/*
 * Base for the rows of a list. Each entry holds its text, an optional header, an icon resource id,
 * a click action and an optional reference to a related object. Subclasses turn these into a row
 * view through getView and report their row layout through getViewType. The constructors differ
 * only in which fields they set, and any field a constructor skips stays null or 0.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.Reference;

public abstract class BaseEntry {
    public static final String TAG = BaseEntry.class.getSimpleName();

    /**
     * Contains Any (Optional) Object to be kept track of
     */
    public Reference<? extends Object> objectRef;
    public int iconResource;
    public ClickAction listener;
    public String mainText;
    public String headerText;

    // Simple TextEntry
    public BaseEntry(String mainText) {
        this.mainText = mainText;
        this.objectRef = null;
    }

    // Simple TextEntry with object reference
    public BaseEntry(String mainText, Reference<? extends Object> reference) {
        this.mainText = mainText;
        this.iconResource = 2130837624;
        this.objectRef = reference;
    }

    public BaseEntry(String mainText, ClickAction listener) {
        this.mainText = mainText;
        this.iconResource = 2130837625;
        this.objectRef = null;
        this.listener = listener;
    }

    /**
     * Only constructor that takes the icon id from the caller; the others set a fixed default or
     * leave it at 0.
     */
    public BaseEntry(int iconResource, String mainText, String headerText, ClickAction listener) {
        this.mainText = mainText;
        this.iconResource = iconResource;
        this.objectRef = null;
        this.listener = listener;
        this.headerText = headerText;
    }

    /**
     * Sets neither icon nor listener, so the icon id stays 0.
     */
    public BaseEntry(String mainText, Reference<? extends Object> objectRef, String headerText) {
        this.mainText = mainText;
        this.objectRef = objectRef;
        this.headerText = headerText;
    }

    /**
     * The byte parameter only selects this overload and its value is unused; unlike the
     * three-argument form, this one sets the default icon.
     */
    public BaseEntry(String mainText, Reference<? extends Object> objectRef, String headerText, byte overloadMarker) {
        this.mainText = mainText;
        this.iconResource = 2130837624;
        this.objectRef = objectRef;
        this.headerText = headerText;
    }

    /**
     * A missing header hashes to 0 instead of throwing.
     */
    public final int getHeaderHash() {
        return this.headerText == null ? 0 : this.headerText.hashCode();
    }

    /**
     * Falls back to the entry's own hashCode when there is no reference or its referent has been
     * cleared, so the result changes once the referent is collected.
     */
    public final int getObjectHash() {
        if (this.objectRef != null && this.objectRef.get() != null) {
            return this.objectRef.get().hashCode();
        }
        return hashCode();
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("EntryAbstract: ");
        stringBuilder.append("main: ").append(this.mainText);
        stringBuilder.append(" mHeaderText: ").append(this.headerText);
        return stringBuilder.toString();
    }

    /**
     * View for EntryObject
     *
     * @param layoutInflater Inflater used to get InflatedLayout
     * @param view           View object, to be reused if possible
     * @param viewGroup      Parent Viewgroup
     * @return the view showing this entry
     */
    public abstract View getView(LayoutInflater layoutInflater, View view, ViewGroup viewGroup);

    /**
     * View type identifier of this Entry Object
     */
    public abstract int getViewType();
}
