package unnamed;

import android.app.AlertDialog;

import com.android.volley.Response;

import de.seltevik.fournetplayersapp.MainActivity;

/**
 * Handles the app-version response. If the server version is newer, it shows an update dialog
 * offering to open the version's URL or to dismiss.
 */
public final class VersionCheckListener implements Response.Listener {
    final MainActivity activity;

    public VersionCheckListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onResponse(Object obj) {
        AppVersion appVersion = (AppVersion) obj;
        String tag = MainActivity.logTag;
        new StringBuilder("Success:").append(appVersion).append(" : Checking if Version is up to date");
        // Only offer the update when the server's version is newer than this fixed reference time
        if (appVersion.timestamp.getTime() <= 1461858510000L) {
            tag = MainActivity.logTag;
            return;
        }
        tag = MainActivity.logTag;
        // The dialog is built only once and kept on the activity, so repeated responses reuse it
        // instead of stacking new dialogs.
        if (MainActivity.getPendingDialog(this.activity) == null) {
            String string = this.activity.getString(2131099727);
            // The message is a string resource followed directly by the server's version text.
            String str = this.activity.getString(2131099724) + appVersion.version;
            String string2 = this.activity.getString(2131099726);
            String string3 = this.activity.getString(2131099725);
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setTitle(string);
            builder.setMessage(str);
            builder.setPositiveButton(string2, new OpenBrowserClickListener(this, appVersion));
            builder.setNegativeButton(string3, new CancelUpdateClickListener(this));
            MainActivity.setPendingDialog(this.activity, builder.create());
        } else {
            tag = MainActivity.logTag;
        }
        // Shown only when not already visible; a response arriving while it is open changes
        // nothing.
        if (!MainActivity.getPendingDialog(this.activity).isShowing()) {
            MainActivity.getPendingDialog(this.activity).show();
        } else {
            tag = MainActivity.logTag;
        }
    }
}
