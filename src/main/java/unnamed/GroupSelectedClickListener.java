/*
 * Acts on the positive button of the group dialog built by ServerGroupsHandler. It reads the
 * checked row and looks up the group at that index in the server's group list. It then asks
 * ApiClient.generateTeamspeakToken for a token for that group, with GroupChangedCallback showing
 * the success text.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.AdapterView;
import android.widget.Toast;

import de.seltevik.fournetplayersapp.model.ts.FNPTsGroup;

final class GroupSelectedClickListener implements DialogInterface.OnClickListener {
    final ServerGroupsHandler owner;
    final String selectGroupPrompt;
    final String successMessage;

    GroupSelectedClickListener(final ServerGroupsHandler owner, final String selectGroupPrompt, final String successMessage) {
        this.owner = owner;
        this.selectGroupPrompt = selectGroupPrompt;
        this.successMessage = successMessage;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Read when the positive button is pressed; INVALID_POSITION means nothing was chosen, and
        // then only the prompt toast appears.
        int selectedItem = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
        if (selectedItem == AdapterView.INVALID_POSITION) {
            Toast.makeText(owner.owner.context, selectGroupPrompt, Toast.LENGTH_SHORT).show();
        } else {
            // The dialog rows were built from serverGroups in list order, so the checked position
            // is also the group index; e.g. the third row is serverGroups.get(2).
            FNPTsGroup group = owner.owner.server.serverGroups.get(selectedItem);
            ApiClient.getInstance(owner.owner.context).generateTeamspeakToken(
                    owner.owner.server.serverId, group.id, new GroupChangedCallback(this),
                    TeamspeakSettingsFragment.class);
        }
    }
}
