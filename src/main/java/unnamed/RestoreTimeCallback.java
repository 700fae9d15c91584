/*
 * Reports a finished restore with a long toast that joins the localized success text, a space, and
 * the formatted backup time chosen in the dialog.
 */
package unnamed;

import android.widget.Toast;

import de.seltevik.fournetplayersapp.MainActivity;
import de.seltevik.fournetplayersapp.R;

import java.util.List;

final class RestoreTimeCallback extends ErrorHandler {
    final RestoreTimeClickListener clickListener;
    final String time;

    RestoreTimeCallback(RestoreTimeClickListener clickListener, String time) {
        this.clickListener = clickListener;
        this.time = time;
    }

    @Override
    public void onSuccess(List responseList) {
        String successRestore = MainActivity.getCurrentInstance().getString(R.string.TEAMSPEAK_SETTINGS_TIME_SUCCESS);
        Toast.makeText(clickListener.action.owner.context, successRestore + " " + time, Toast.LENGTH_LONG).show();
    }
}
