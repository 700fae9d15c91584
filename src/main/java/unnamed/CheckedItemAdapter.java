/*
 * Shows the given texts in the android.R.id.text1 view of each row and, as rows are built, marks
 * as checked every ListView item whose flag in params.mCheckedItems is true.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

final class CheckedItemAdapter extends ArrayAdapter<CharSequence>
{
    final AlertParams params;
    final ListView listView;

    CheckedItemAdapter(AlertParams params, Context context, int resource, CharSequence[] items, ListView listView) {
        super(context, resource, android.R.id.text1, items);
        this.params = params;
        this.listView = listView;
    }

    @Override public final View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // Only sets checks and never clears them; when mCheckedItems is non-null it must be at
        // least as long as items.
        if (params.mCheckedItems != null && params.mCheckedItems[position] != false) {
            listView.setItemChecked(position, true);
        }

        return view;
    }
}
