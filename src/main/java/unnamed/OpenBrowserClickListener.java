/*
 * Positive button of the update dialog. It opens the URL from the version response with a view
 * intent, then records the update check for the activity.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import de.seltevik.fournetplayersapp.MainActivity;

final class OpenBrowserClickListener implements DialogInterface.OnClickListener {
    final VersionCheckListener parent;
    final AppVersion response;

    OpenBrowserClickListener(VersionCheckListener versionCheckListener, AppVersion appVersion) {
        this.parent = versionCheckListener;
        this.response = appVersion;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        try {
            String url = this.response.url;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            MainActivity.getInstance().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(MainActivity.logTag, "Browser Activity not found" + e.getLocalizedMessage());
            Toast.makeText(MainActivity.getCurrentInstance(), 2131099918, Toast.LENGTH_LONG).show();
        }
        // Sits outside the try, so the check is saved whether or not the browser opened.
        MainActivity.saveLastUpdateCheck(this.parent.activity);
    }
}
