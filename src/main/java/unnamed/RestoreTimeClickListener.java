/*
 * Handles the restore dialog's confirm button. It reads which backup is checked, maps that row
 * back to its Unix timestamp, and asks the API client to restore the server to it. The formatted
 * time is passed on to RestoreTimeCallback.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import de.seltevik.fournetplayersapp.R;

import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;

final class RestoreTimeClickListener implements DialogInterface.OnClickListener {
    final RestoreTimeAction action;
    final DateFormat format;
    final HashMap times;

    RestoreTimeClickListener(RestoreTimeAction action, DateFormat format, HashMap times) {
        this.action = action;
        this.format = format;
        this.times = times;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ListView listView = ((AlertDialog) dialog).getListView();
        // Rows were built in backupList order, so the checked position indexes backupList
        // directly: position 2 is backupList.get(2).
        int position = listView.getCheckedItemPosition();
        // INVALID_POSITION means no item is checked. The user gets an error toast and no request
        // is sent.
        if (position == AdapterView.INVALID_POSITION) {
            Toast.makeText(action.owner.context, R.string.TEAMSPEAK_SETTINGS_TIME_ERROR, Toast.LENGTH_SHORT).show();
        } else {
            //there should be a selected item
            int selected = action.owner.server.backupList.get(position);
            // selected is boxed back to an Integer, the same key type RestoreTimeAction stored, so
            // the lookup finds the Date made for it.
            String selectedTime = format.format(((Date) times.get(selected)));
            ApiClient apiClient = ApiClient.getInstance(action.owner.context);
            apiClient.restoreTeamspeak(action.owner.server.serverId, selected, new RestoreTimeCallback(this, selectedTime), TeamspeakSettingsFragment.class);
        }
    }
}
