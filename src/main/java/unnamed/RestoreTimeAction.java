/*
 * Lets the user pick one of the server's backup times in a single-choice dialog and hands the
 * choice to RestoreTimeClickListener. backupList holds Unix seconds. Each value becomes a Date, is
 * stored in times, and is formatted with the short date-time format that the listener reuses.
 */
package unnamed;

import android.app.AlertDialog;

import de.seltevik.fournetplayersapp.R;

import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;

final class RestoreTimeAction implements ClickAction {
    final ServerSettingsAdapter owner;

    RestoreTimeAction(ServerSettingsAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(Object item) {
        HashMap<Integer, Date> times = new HashMap<>();
        DateFormat df = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
        final String[] items = new String[owner.server.backupList.size()];
        for (Integer timeunix : owner.server.backupList) {
            Date date = new Date();
            // Multiplying by the long 1000L keeps the product in long. For example, 3,000,000
            // seconds times 1000 is 3,000,000,000, which is past Integer.MAX_VALUE.
            date.setTime(timeunix * 1000L);
            times.put(timeunix, date);
            // Labels follow backupList order: after the nth distinct timestamp the map holds n
            // keys, so its label lands at index n-1.
            items[times.size() - 1] = df.format(date);
        }

        String title = owner.context.getString(R.string.TEAMSPEAK_SETTINGS_TIME_RESTORE_TITLE);
        String cancel = owner.context.getString(R.string.TEAMSPEAK_SETTINGS_TIME_RESTORE_CANCEL);
        String with = owner.context.getString(R.string.TEAMSPEAK_SETTINGS_TIME_RESTORE_WITH);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(owner.context);
        // -1 leaves no item preselected.
        alertDialogBuilder.setSingleChoiceItems(items, -1, new TimeChoiceClickListener(this));
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setNegativeButton(cancel, null);
        alertDialogBuilder.setPositiveButton(with, new RestoreTimeClickListener(this, df, times));
        alertDialogBuilder.create().show();
    }
}
