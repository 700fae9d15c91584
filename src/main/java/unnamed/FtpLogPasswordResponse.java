/*
 * Success handler for the log FTP password request: it shows the adapter's title as a toast and
 * stores the new password in the server object.
 */
package unnamed;

import android.widget.Toast;

import java.util.List;

final class FtpLogPasswordResponse extends ErrorHandler {

  final FtpLogPasswordInput owner;
  final String pwd;

  FtpLogPasswordResponse(final FtpLogPasswordInput owner, final
  String pwd) {
    this.owner = owner;
    this.pwd = pwd;
  }

  @Override
  public final void onSuccess(final List result) {

    // The result list is not read; the toast shows the owning adapter's title.
    Toast.makeText(owner.listener.owner.context, owner.listener.owner.title, Toast
        .LENGTH_SHORT).show();

    // The local copy changes only after the server confirms, so a failed request leaves it as it
    // was.
    owner.listener.owner.server.ftpLogPass = pwd;
  }
}
