/*
 * Forwards data-set events to the BaseStickyAdapter that owns this observer, and on invalidation
 * first clears that adapter's cache so no stale entries survive.
 */
package unnamed;

import android.database.DataSetObserver;

final class AdapterDataObserver extends DataSetObserver {
    final BaseStickyAdapter adapter;

    AdapterDataObserver(BaseStickyAdapter baseStickyAdapter) {
        this.adapter = baseStickyAdapter;
    }

    @Override
    public final void onInvalidated() {
        this.adapter.cache.clear();
        BaseStickyAdapter.notifyDataSetInvalidated(this.adapter);
    }

    @Override
    public final void onChanged() {
        BaseStickyAdapter.notifyDataSetChanged(this.adapter);
    }
}
