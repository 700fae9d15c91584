/*
 * Shows a single-choice dialog of the server's group names. Tapping a row only checks it. The
 * positive button passes the checked row to GroupSelectedClickListener, which requests the group
 * token, and cancel just closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.util.Log;

import de.seltevik.fournetplayersapp.R;
import de.seltevik.fournetplayersapp.model.ts.FNPTsGroup;

final class ServerGroupsHandler implements ClickAction {
    final ServerSettingsAdapter owner;

    ServerGroupsHandler(final ServerSettingsAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(Object item) {
        int i = 0;
        // Same size and order as serverGroups, which GroupSelectedClickListener depends on to map
        // the checked row back to a group; an empty list only logs, and the dialog opens with no
        // rows.
        String[] serverGroups = new String[owner.server.serverGroups.size()];
        if (serverGroups.length > 0) {
            for (FNPTsGroup curGroup : owner.server.serverGroups) {
                serverGroups[i++] = curGroup.name;
            }
        } else {
            Log.e(ServerSettingsAdapter.TAG, "Server Group empty:" + owner.server.serverGroups);
        }

        String title = owner.context.getString(R.string.action_showGroups_title);
        String cancelButton = owner.context.getString(R.string.cancel);
        String enterButton = owner.context.getString(R.string.action_showGroups_button);
        String selectGroup = owner.context.getString(R.string.action_showGroups_selectgroup);
        String changeSuccess = owner.context.getString(R.string.tsgrouptoken_success);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(owner.context);
        // -1 starts the dialog with no row checked.
        alertDialogBuilder.setSingleChoiceItems(serverGroups, -1, new NoOpClickListener(this));
        alertDialogBuilder.setTitle(title);
        // A null listener means cancel only dismisses the dialog.
        alertDialogBuilder.setNegativeButton(cancelButton, null);
        alertDialogBuilder.setPositiveButton(enterButton, new GroupSelectedClickListener(
                        this, selectGroup, changeSuccess));
        AlertDialog dialog = alertDialogBuilder.create();
        dialog.show();
    }
}
