/*
 * Lists CharSequence items by writing each into the android.R.id.text1 view of the given layout,
 * and reports each position as a stable item id.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;

final class CharSequenceAdapter extends ArrayAdapter<CharSequence> {

    public CharSequenceAdapter(Context context, int resource, CharSequence[] objects) {
        super(context, resource, android.R.id.text1, objects);
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }
}
