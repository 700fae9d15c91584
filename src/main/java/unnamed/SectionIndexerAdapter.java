package unnamed;

import android.content.Context;
import android.widget.SectionIndexer;
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * Wraps a StickyListHeadersAdapter that must also implement SectionIndexer, or the constructor cast throws.
 * All section lookups go straight to that source, so section numbers and positions are its own.
 */
public final class SectionIndexerAdapter extends BaseStickyAdapter implements SectionIndexer {
    public SectionIndexer sectionIndexer;

    public SectionIndexerAdapter(Context context, StickyListHeadersAdapter delegate) {
        super(context, delegate);
        this.sectionIndexer = (SectionIndexer) delegate;
    }

    @Override
    public final int getPositionForSection(int sectionIndex) {
        return this.sectionIndexer.getPositionForSection(sectionIndex);
    }

    @Override
    public final int getSectionForPosition(int position) {
        return this.sectionIndexer.getSectionForPosition(position);
    }

    @Override
    public final Object[] getSections() {
        return this.sectionIndexer.getSections();
    }
}
