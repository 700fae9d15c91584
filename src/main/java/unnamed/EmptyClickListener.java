package unnamed;

import android.content.DialogInterface;

import de.seltevik.fournetplayersapp.MainActivity;

/**
 * Dialog listener whose click does nothing beyond the default dismiss.
 */
public final class EmptyClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String tag = MainActivity.logTag;
    }
}
