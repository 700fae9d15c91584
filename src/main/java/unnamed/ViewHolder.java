/*
 * Holds the views of one tree row, found by id once when the row is inflated and then kept in the
 * view's tag: the item icon, a status icon, the label and five signal bars, which TeamspeakAdapter
 * shows in number by the row's nesting depth.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import de.seltevik.fournetplayersapp.R;

final class ViewHolder {
    ImageView icon;
    ImageView statusIcon;
    TextView label;
    View signalBar1;
    View signalBar2;
    View signalBar3;
    View signalBar4;
    View signalBar5;

    public ViewHolder(View view) {
        icon = view.findViewById(R.id.ts_item_icon);
        statusIcon = view.findViewById(R.id.ts_item_status_icon);
        label = view.findViewById(R.id.ts_item_label);
        signalBar1 = view.findViewById(R.id.signal_bar_1);
        signalBar2 = view.findViewById(R.id.signal_bar_2);
        signalBar3 = view.findViewById(R.id.signal_bar_3);
        signalBar4 = view.findViewById(R.id.signal_bar_4);
        signalBar5 = view.findViewById(R.id.signal_bar_5);
    }
}
