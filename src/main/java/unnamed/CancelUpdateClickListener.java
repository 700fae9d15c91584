/*
 * Negative button of the update dialog; it only calls saveLastUpdateCheck for the version
 * listener's activity, which is the same call the positive button makes after opening the browser.
 */
package unnamed;

import android.content.DialogInterface;

import de.seltevik.fournetplayersapp.MainActivity;

final class CancelUpdateClickListener implements DialogInterface.OnClickListener {
    final VersionCheckListener parent;

    CancelUpdateClickListener(VersionCheckListener versionCheckListener) {
        this.parent = versionCheckListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        MainActivity.saveLastUpdateCheck(this.parent.activity);
    }
}
