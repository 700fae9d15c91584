/*
 * Handles the first delete button by opening a second confirmation dialog, so a server is deleted
 * only after two taps. It keeps the context, server type, id and ConfirmListener, which
 * DeleteConfirmListener reads through its parent field.
 */
package unnamed;

import de.seltevik.fournetplayersapp.R;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

final class DeleteClickListener implements DialogInterface.OnClickListener {
    final Context        context;
    final ServerType     serverType;
    final int            serverId;
    final ConfirmListener callback;

    DeleteClickListener(Context context, ServerType serverType, int serverId, ConfirmListener callback) {
        this.context    = context;
        this.serverType = serverType;
        this.serverId   = serverId;
        this.callback   = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);

        builder.setTitle(R.string.title_delete_server_confirm);
        builder.setMessage(R.string.message_delete_server);
        builder.setPositiveButton(R.string.delete, new DeleteConfirmListener(this));
        // A null listener on the negative button just closes this second dialog and sends nothing.
        builder.setNegativeButton(R.string.delete_server_confirm_cancel, null);
        builder.create().show();
    }
}
