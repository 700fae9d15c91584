/*
 * On a positive-button tap, sends the "stop" action for the stored server id and type through the
 * ApiClient for this context. A StopCallback later reads this object's fields to report back.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

final class StopClickListener implements DialogInterface.OnClickListener {
    final Context    context;
    final ConfirmListener callback;
    final int        serverId;
    final ServerType serverType;

    StopClickListener(Context context, ConfirmListener callback, int serverId, ServerType serverType) {
        this.context    = context;
        this.callback   = callback;
        this.serverId   = serverId;
        this.serverType = serverType;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final StopCallback onComplete = new StopCallback(this);
        ApiClient.getInstance(this.context).sendServerAction(this.serverId, this.serverType, "stop", onComplete, ServerActionDialogs.class);
    }
}
