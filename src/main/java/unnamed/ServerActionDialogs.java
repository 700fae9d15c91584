package unnamed;

import de.seltevik.fournetplayersapp.R;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

/**
 * Builds the confirmation dialog for a server action. The positive button sends the request; the
 * negative button only closes the dialog.
 */
public class ServerActionDialogs {
    public static final String TAG = ServerActionDialogs.class.getSimpleName();
    public static final String TRACKED_NAME = "StartStopRestartDeleteDialog";

    /**
     * Overloads without a type use GAMESERVER. Without a listener, nothing is notified after a
     * successful request.
     */
    public static AlertDialog createDialog(ServerAction act, Context context, int i) {
        return createDialog(act, context, i, ServerType.GAMESERVER, null);
    }

    public static AlertDialog createDialog(ServerAction act, Context context, int i, ConfirmListener listener) {
        return createDialog(act, context, i, ServerType.GAMESERVER, listener);
    }

    /**
     * i is handed to every click listener as the server id. A null act throws from the switch, and
     * an action outside these cases gives a dialog with no title or buttons.
     */
    public static AlertDialog createDialog(ServerAction act, Context context, int i, ServerType type, ConfirmListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        switch (act) {
            case START:
                builder.setTitle(R.string.title_start_server);
                builder.setPositiveButton(R.string.start_server, new StartClickListener(context, listener, i, type));
                builder.setNegativeButton(R.string.start_server_cancel, null);
                break;
            case STOP:
                builder.setTitle(R.string.title_stop_server);
                builder.setPositiveButton(R.string.stop_server, new StopClickListener(context, listener, i, type));
                builder.setNegativeButton(R.string.stop_server_cancel, null);
                break;
            case RESTART:
                builder.setTitle(R.string.title_restart_server);
                builder.setPositiveButton(R.string.restart_server, new RestartClickListener(context, listener, i, type));
                builder.setNegativeButton(R.string.restart_server_cancel, null);
                break;
            case DELETE:
                builder.setTitle(R.string.title_delete_server);
                builder.setPositiveButton(R.string.delete_server, new DeleteClickListener(context, type, i, listener));
                builder.setNegativeButton(R.string.delete_server_cancel, null);
                Log.e(TAG, "Implement Delete Dialog completely!");
                break;
            default:
                Log.e(TAG, "Not found!" + act);
        }

        return builder.create();
    }
}
