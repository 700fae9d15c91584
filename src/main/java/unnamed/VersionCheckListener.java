/*
 * Receives the app version response. When the server's version passes the time check, it shows an
 * update dialog whose buttons either open the download URL or just record the check.
 */
package unnamed;

import android.app.AlertDialog;

import com.android.volley.Response;

import de.seltevik.fournetplayersapp.MainActivity;

public final class VersionCheckListener implements Response.Listener {
    final MainActivity activity;

    public VersionCheckListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        AppVersion appVersion = (AppVersion) response;
        // Only offer the update when the server's version is newer than this fixed reference time
        if (appVersion.timestamp.getTime() <= 1461858510000L) {
            return;
        }
        // The dialog is built once and kept on the activity, so later responses reuse it with the
        // first response's version text and URL.
        if (MainActivity.getPendingDialog(this.activity) == null) {
            String title = this.activity.getString(2131099727);
            String message = this.activity.getString(2131099724) + appVersion.version;
            String positiveText = this.activity.getString(2131099726);
            String negativeText = this.activity.getString(2131099725);
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setPositiveButton(positiveText, new OpenBrowserClickListener(this, appVersion));
            builder.setNegativeButton(negativeText, new CancelUpdateClickListener(this));
            MainActivity.setPendingDialog(this.activity, builder.create());
        }
        // Calls show only when the dialog is not already visible, so repeated responses do not
        // show it again.
        if (!MainActivity.getPendingDialog(this.activity).isShowing()) {
            MainActivity.getPendingDialog(this.activity).show();
        }
    }
}
