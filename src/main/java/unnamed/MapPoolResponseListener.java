/*
 * Receives the fetched map pool. On success it lists each item's toString in a dialog titled
 * "Mappool" with a close button, and passes the items and names to the show listener; on failure
 * it shows a short error toast.
 */
package unnamed;

import android.app.AlertDialog;
import android.widget.Toast;

import com.android.volley.VolleyError;

import de.seltevik.fournetplayersapp.R;

import java.util.List;

final class MapPoolResponseListener implements ResultCallback {
    final MapCycleFragment fragment;
    MapPoolResponseListener(MapCycleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(List result) {
        // Names keep the order of result, so row i of the dialog matches result.get(i), which the
        // item click handler relies on.
        String[] itemnames = new String[result.size()];
        int counter = 0;

        for (Object currentObj : result) {
            String itemname = currentObj.toString();
            itemnames[counter++] = itemname;
        }

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.fragment.getActivity());
        dialogBuilder.setItems(itemnames, new MapPoolDialogClickListener(this));
        dialogBuilder.setTitle("Mappool");
        // With a null listener, the close button only dismisses the dialog.
        dialogBuilder.setPositiveButton(R.string.action_close, null);
        AlertDialog dialog = dialogBuilder.create();
        dialog.setOnShowListener(new MapPoolDialogShowListener(this, result, itemnames));
        dialog.show();
    }

    @Override
    public final void onError(ApiClient apiClient, VolleyError error) {
        Toast.makeText(this.fragment.getActivity(), R.string.error_while_loading_mappool, Toast.LENGTH_SHORT).show();
    }


}
