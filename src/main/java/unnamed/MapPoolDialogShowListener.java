/*
 * When the map-pool dialog is shown, it installs MapPoolItemClickListener on the dialog's list. It
 * also keeps the fetched items and their display names for that listener.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;

import java.util.List;

final class MapPoolDialogShowListener implements DialogInterface.OnShowListener {
    final MapPoolResponseListener owner;
    final List items;
    final String[] names;

    MapPoolDialogShowListener(MapPoolResponseListener owner, List items, String[] names) {
        this.owner = owner;
        this.items = items;
        this.names = names;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        AlertDialog dialog = (AlertDialog) dialogInterface;
        ListView listView = dialog.getListView();
        // This replaces the item click listener that setItems put on the list.
        listView.setOnItemClickListener(new MapPoolItemClickListener(this));
    }
}
