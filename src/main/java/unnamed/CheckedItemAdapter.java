package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

final class CheckedItemAdapter extends ArrayAdapter<CharSequence>
{
    final AlertParams owner;
    final ListView listView;

    CheckedItemAdapter(AlertParams owner, Context context, int resource, CharSequence[] items, ListView listView) {
        super(context, resource, android.R.id.text1, items);
        this.owner = owner;
        this.listView = listView;
    }

    @Override public final View getView(int position, View convertView, ViewGroup cont) {
        View view = super.getView(position, convertView, cont);
        if (owner.mCheckedItems != null && owner.mCheckedItems[position] != false) {
            listView.setItemChecked(position, true);
        }

        return view;
    }
}
