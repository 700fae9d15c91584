/*
 * Confirms a successful set-restart-time call with a toast naming the chosen time, writes that
 * time with the suffix into the restart header entry and redraws the list.
 */
package unnamed;

import android.widget.Toast;

import de.seltevik.fournetplayersapp.MainActivity;
import de.seltevik.fournetplayersapp.R;

import java.util.List;

// The response callback for the transition call
final class RestartSetResponseListener extends ErrorHandler {

    final RestartChoiceClickListener parent;
    final String selected;


    @Override
    public final void onSuccess(List list) {
        String message = MainActivity.getCurrentInstance().getString(R.string.status_time_changed);
        // Notify user
        Toast.makeText(parent.parent.requester.adapter.inflater.getContext(),
                message + selected,
                Toast.LENGTH_SHORT).show();
        // The suffix is the one the adapter gave RestartTimesRequester, so the detail keeps the
        // format the constructor used.
        this.parent.parent.requester.headerItem.detail = selected + parent.parent.requester.suffix;
        this.parent.parent.requester.adapter.notifyDataSetChanged();
    }

    RestartSetResponseListener(RestartChoiceClickListener parent, String selected) {
        this.parent = parent;
        this.selected = selected;
    }
}
