/*
 * Click action on a server info row that opens a TextEditDialogFragment holding the current log
 * FTP password in plain text. The dialog's callback is an FtpLogPasswordInput, which sends the
 * entered value.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

/**
 * Opens an editor prefilled with the unmasked log FTP password. FtpLogPasswordInput sends the
 * entered value.
 */
final class FtpLogPasswordListener implements ClickAction {

  final ServerInfoAdapter owner;

  FtpLogPasswordListener(final ServerInfoAdapter owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(Object item) {

    // Rows of any other type are logged and ignored.
    if (!(item instanceof MasterDetailEntry)) {
      Log.e(ServerInfoAdapter.TAG, "Item not the right type. Can't complete. Aborting");
    } else {
      String pwd = owner.server.ftpLogPass;

      TextEditDialogFragment fragment =
          TextEditDialogFragment.newInstance(((MasterDetailEntry) item).mainText, pwd, null, 0);
      // Set before show so the dialog has its callback when the user confirms.
      fragment.callback = new FtpLogPasswordInput(this);
      // Assumes the adapter's context is an Activity; any other context throws ClassCastException.
      fragment.show(((Activity) owner.context).getFragmentManager(), "Edit Text");

    }
  }
}
