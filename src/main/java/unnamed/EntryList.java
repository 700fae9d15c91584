package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Entry list that hands out small sequential view-type numbers, one per entry class.
 */
public class EntryList extends ArrayList<BaseEntry> {
    private static final String TAG = EntryList.class.getSimpleName();
    private HashMap<String, Integer> typeIndexes;
    private int typeOffset;

    public EntryList() {
        this.typeIndexes = new HashMap();
        this.typeOffset = 0;
    }

    /**
     * The byte only selects this overload; numbering then starts at 1 instead of 0.
     */
    public EntryList(byte overloadMarker) {
        this.typeIndexes = new HashMap();
        this.typeOffset = 1;
    }

    /**
     * Returns the view type identifier of the entry at a position
     *
     * @param position Position of entry in Entrylist
     * @return Viewtype Identifier
     */
    public final int getViewType(int position) {
        BaseEntry entry = get(position);
        if (!this.typeIndexes.containsKey(entry.getClass().getSimpleName())) {
            // The first time a class is seen it gets offset plus the count so far: with offset 1,
            // the first class gets 1 and the second 2.
            this.typeIndexes.put(entry.getClass().getSimpleName(), Integer.valueOf(this.typeOffset + this.typeIndexes.size()));
        }
        return this.typeIndexes.get(entry.getClass().getSimpleName()).intValue();
    }
}
