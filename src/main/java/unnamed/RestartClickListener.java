/*
 * Sends a restart action for the stored server when the dialog's positive button is tapped.
 * RestartCallback reads the context and ConfirmListener back from this object to report the
 * result.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

final class RestartClickListener implements DialogInterface.OnClickListener {
    final Context    context;
    final ConfirmListener callback;
    final int        serverId;
    final ServerType serverType;

    RestartClickListener(Context context, ConfirmListener callback, int serverId, ServerType serverType) {
        this.context    = context;
        this.callback   = callback;
        this.serverId   = serverId;
        this.serverType = serverType;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // A new callback for each tap ties that request's result to this listener's context and
        // ConfirmListener.
        RestartCallback onComplete = new RestartCallback(this);
        ApiClient.getInstance(this.context).sendServerAction(this.serverId, this.serverType, "restart", onComplete, ServerActionDialogs.class);
    }
}
