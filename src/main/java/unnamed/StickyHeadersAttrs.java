/*
 * Fixed integer ids for the three style attributes of the sticky-header list.
 */
package unnamed;

public final class StickyHeadersAttrs {
    public static final int hasStickyHeaders = 2130772194;
    public static final int isDrawingListUnderStickyHeader = 2130772195;
    public static final int stickyListHeadersListViewStyle = 2130772193;
}
