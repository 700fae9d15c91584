/*
 * Presents several StickyListHeadersAdapter instances as one list by placing their rows end to
 * end, in the order given to the constructor. Every per-position call (view type, header view,
 * header id, item, item id, view) goes through findPosition, which turns an absolute position into
 * a child index plus a position inside that child, and then forwards the call to that child.
 * getCount is the sum of the child counts, and getViewTypeCount is the sum of the counts reported
 * by the children that are BaseAdapters.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

@SuppressWarnings("unused")
public class CompositeAdapter extends BaseAdapter implements StickyListHeadersAdapter {

  public static String TAG = CompositeAdapter.class.getSimpleName();
  List<StickyListHeadersAdapter> adapters;

  /**
   * The varargs are copied into a new list, so later changes to the array passed in do not affect
   * the adapter. With no arguments the list is empty and getCount returns 0.
   */
  public CompositeAdapter(StickyListHeadersAdapter... adapters) {
    this.adapters = new ArrayList<>();
    Collections.addAll(this.adapters, adapters);
    notifyDataSetChanged();
  }

  @Override
  public int getItemViewType(final int absPosition) {

    int ret = 0;

    final PositionInfo pos = findPosition(absPosition);
    final StickyListHeadersAdapter currAdapter = adapters.get(pos.adapterIndex);

    // The child's own view type is returned unchanged, with no offset per child.
    ret = currAdapter.getItemViewType(pos.localPosition);
    return ret;
  }

  @Override
  public int getViewTypeCount() {

    int ret = 0;

    // Children that are not BaseAdapter instances add nothing to the sum.
    for (final StickyListHeadersAdapter adapter : adapters) {
      if (adapter instanceof BaseAdapter) {
        ret += ((BaseAdapter) adapter).getViewTypeCount();
      }
    }

    // A zero sum (no children, or none of them a BaseAdapter) is logged and replaced by 10,
    // because ListView rejects a view type count below one.
    if (ret == 0) {
      Log.e(TAG, "View Type not set! Setting it to 10. This could be an error");
      ret = 10;
    }

    return ret;
  }

  @Override
  public final View getHeaderView(int position, View oldView, ViewGroup parent) {

    PositionInfo pos = this.findPosition(position);
    StickyListHeadersAdapter currAdapter = this.adapters.get(pos.adapterIndex);
    return currAdapter.getHeaderView(pos.localPosition, oldView, parent);

  }

  @Override
  public final long getHeaderId(int position) {

    PositionInfo pos = this.findPosition(position);
    StickyListHeadersAdapter currAdapter = this.adapters.get(pos.adapterIndex);
    return currAdapter.getHeaderId(pos.localPosition);
  }

  @Override
  public int getCount() {

    int ret = 0;

    StickyListHeadersAdapter adapter;

    // The update clause runs after the body has fetched the next child, so each child's count is
    // added exactly once. An empty list leaves the sum at 0.
    for (final Iterator iterator = adapters.iterator(); iterator.hasNext(); ret += adapter.getCount()) {
      adapter = (StickyListHeadersAdapter) iterator.next();
    }

    return ret;
  }

  @Override
  public Object getItem(int absPosition) {

    PositionInfo pos = this.findPosition(absPosition);
    StickyListHeadersAdapter currAdapter = this.adapters.get(pos.adapterIndex);
    return currAdapter.getItem(pos.localPosition);
  }

  @Override
  public long getItemId(final int absPosition) {

    final PositionInfo pos = this.findPosition(absPosition);
    final StickyListHeadersAdapter currAdapter = this.adapters.get(pos.adapterIndex);
    return currAdapter.getItemId(pos.localPosition);

  }

  @Override
  public View getView(int absPosition, View oldView, ViewGroup parent) {

    PositionInfo pos = this.findPosition(absPosition);
    StickyListHeadersAdapter currAdapter = this.adapters.get(pos.adapterIndex);
    return currAdapter.getView(pos.localPosition, oldView, parent);
  }

  /**
   * Walks the children in order, subtracting each skipped child's count until the remainder fits.
   * Example: with child counts 3 and 5, position 4 fails 4 < 3 and becomes 1, then 1 < 5 matches,
   * giving adapterIndex 1 and localPosition 1.
   */
  private PositionInfo findPosition(int absPosition) {

    PositionInfo ret = new PositionInfo();
    ret.globalPosition = absPosition;
    ret.localPosition = absPosition;

    // A null or empty adapter list skips the search and goes straight to the log below.
    if (this.adapters != null && !this.adapters.isEmpty()) {

      for (int i = 0; i < this.adapters.size(); ++i) {

        StickyListHeadersAdapter adapter = this.adapters.get(i);

        if (ret.localPosition < adapter.getCount()) {

          ret.adapterIndex = i;
          return ret;

        }

        ret.localPosition -= adapter.getCount();

      }

    }

    // Past the last child, adapterIndex stays 0 and localPosition holds what is left after every
    // child's count was subtracted. Example: with counts 3 and 5, position 9 ends as child 0,
    // position 1.
    Log.e(TAG, "Pos not found!");
    return ret;
  }
}
