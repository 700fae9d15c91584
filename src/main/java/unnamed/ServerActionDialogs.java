/*
 * Builds the confirmation dialogs for starting, stopping, restarting or deleting a server. Each
 * action gets its own title and button texts. Its positive button is bound to a click listener
 * that holds the context, server id, server type and an optional ConfirmListener. That listener
 * starts the request, and its callback later shows a toast and notifies the ConfirmListener. A tap
 * on the negative button only closes the dialog. The two shorter overloads default the type to
 * GAMESERVER.
 */
package unnamed;

import de.seltevik.fournetplayersapp.R;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

public class ServerActionDialogs {
    public static final String TAG = ServerActionDialogs.class.getSimpleName();
    public static final String TRACKED_NAME = "StartStopRestartDeleteDialog";

    public static AlertDialog createDialog(ServerAction act, Context context, int serverId) {
        // With a null listener, a successful action only shows its toast.
        return createDialog(act, context, serverId, ServerType.GAMESERVER, null);
    }

    public static AlertDialog createDialog(ServerAction act, Context context, int serverId, ConfirmListener listener) {
        return createDialog(act, context, serverId, ServerType.GAMESERVER, listener);
    }

    /**
     * serverId is handed to every click listener. A null act throws from the switch, and
     * an action outside these cases gives a dialog with no title or buttons.
     */
    public static AlertDialog createDialog(ServerAction act, Context context, int serverId, ServerType type, ConfirmListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        switch (act) {
            case START:
                builder.setTitle(R.string.title_start_server);
                builder.setPositiveButton(R.string.start_server, new StartClickListener(context, listener, serverId, type));
                builder.setNegativeButton(R.string.start_server_cancel, null);
                break;
            case STOP:
                builder.setTitle(R.string.title_stop_server);
                builder.setPositiveButton(R.string.stop_server, new StopClickListener(context, listener, serverId, type));
                builder.setNegativeButton(R.string.stop_server_cancel, null);
                break;
            case RESTART:
                builder.setTitle(R.string.title_restart_server);
                builder.setPositiveButton(R.string.restart_server, new RestartClickListener(context, listener, serverId, type));
                builder.setNegativeButton(R.string.restart_server_cancel, null);
                break;
            case DELETE:
                builder.setTitle(R.string.title_delete_server);
                // DeleteClickListener takes the type before serverId, unlike the other three
                // listeners. Its button opens a second confirmation instead of sending a request.
                builder.setPositiveButton(R.string.delete_server, new DeleteClickListener(context, type, serverId, listener));
                builder.setNegativeButton(R.string.delete_server_cancel, null);
                Log.e(TAG, "Implement Delete Dialog completely!");
                break;
            default:
                Log.e(TAG, "Not found!" + act);
        }

        // The dialog is created but not shown; the caller must call show() on it.
        return builder.create();
    }
}
