/*
 * On click, calls the API client's resetTeamspeak with the owner server's id and the
 * TeamspeakSettingsFragment class. ListGroupsCallback shows a toast when the call succeeds.
 */
package unnamed;

import de.seltevik.fournetplayersapp.model.ts.FNPTsGroup;

final class ListGroupsAction implements ClickAction {
    final ServerSettingsAdapter owner;

    ListGroupsAction(ServerSettingsAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(Object item) {
        for (FNPTsGroup g : owner.server.serverGroups) {
            new StringBuilder("Group found:").append(g.name).append(" ID:").append(g.id);
        }
        ApiClient apiClient = ApiClient.getInstance(owner.context);
        apiClient.resetTeamspeak(owner.server.serverId, new ListGroupsCallback(this), TeamspeakSettingsFragment.class);
    }
}
