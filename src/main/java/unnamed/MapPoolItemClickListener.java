/*
 * Handles a tap in the map-pool dialog. It looks for a fetched item whose text equals the tapped
 * name; on a match it shows a toast, appends the item at the tapped position to the fragment's
 * list, refreshes the adapter and schedules a delayed save.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import de.seltevik.fournetplayersapp.R;
import de.seltevik.fournetplayersapp.model.settings.FNPMapSetting;

final class MapPoolItemClickListener implements AdapterView.OnItemClickListener {
    final MapPoolDialogShowListener owner;

    MapPoolItemClickListener(MapPoolDialogShowListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Whichever element matches first, the item added is always the one at the tapped position.
        // If no name matches, nothing is added.
        for (Object currentObj : this.owner.items) {
            // Names were built from these same items' toString in order, so a tap normally finds a
            // match. Because of the break, a tap adds at most one item even when names repeat.
            String currentName = currentObj.toString();
            if (currentName.equals(this.owner.names[position])) {
                String text = owner.owner.fragment.getActivity().getString(R.string.map_added) + ": " + this.owner.names[position];
                Toast.makeText(this.owner.owner.fragment.getActivity(), text, Toast.LENGTH_SHORT).show();
                // Tapping the same map again adds another copy, because nothing checks the list
                // for duplicates.
                this.owner.owner.fragment.mapSettings.add((FNPMapSetting) this.owner.items.get(position));
                this.owner.owner.fragment.adapter.notifyDataSetChanged();
                this.owner.owner.fragment.scheduleSave(false);
                break;
            }
        }

    }
}
