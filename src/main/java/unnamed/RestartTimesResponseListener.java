/*
 * Turns the list returned by getrestarttimes into a single-choice dialog; the OK button hands the
 * same array to RestartChoiceClickListener, which sends the selection.
 */
package unnamed;

import android.app.AlertDialog;
import android.util.Log;
import android.widget.Toast;

import de.seltevik.fournetplayersapp.R;
import de.seltevik.fournetplayersapp.model.FNPRestartItem;

import java.util.List;

// The callback to handle times request, getrestarttimes
final class RestartTimesResponseListener extends ErrorHandler {
    final RestartTimesRequester requester;

    @Override
    public final void onSuccess(List list) {
        // handle some incoming restart times
        if ((list == null) || (list.isEmpty())) {
            // A null or empty answer only shows a toast that the times could not be fetched.
            Toast.makeText(requester.adapter.inflater.getContext(),
                    R.string.error_cant_fetch_restart_times,
                    Toast.LENGTH_SHORT).show();
        } else if (!(list.get(0) instanceof FNPRestartItem)) {
            // Only the first element's type is checked; a mismatch ends with a log entry and no
            // dialog.
            Log.e(logTag, "Item not instance of " + FNPRestartItem.class.getSimpleName());
        } else {
            String times[] = new String[list.size()];
            for (int i = 0; i < list.size(); i++)
                times[i] = ((FNPRestartItem) list.get(i)).restartTime;
            // Show list with times
            AlertDialog.Builder dialog = new AlertDialog.Builder(
                    requester.adapter.inflater.getContext());
            // -1 starts with nothing checked, and the null listener lets a tap only move the
            // check; the choice is read when OK is pressed.
            dialog.setSingleChoiceItems(times, -1, null);
            dialog.setPositiveButton(R.string.label_ok, new RestartChoiceClickListener(this, times));
            dialog.setNegativeButton(R.string.label_dismiss, null);
            dialog.setTitle(R.string.body_choose_new_restart);
            dialog.create().show();
        }
    }

    RestartTimesResponseListener(RestartTimesRequester requester) {
        this.requester = requester;
    }
}
