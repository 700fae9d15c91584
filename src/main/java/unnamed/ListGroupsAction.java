package unnamed;

import de.seltevik.fournetplayersapp.model.ts.FNPTsGroup;

/**
 * When clicked, calls resetTeamspeak for the owner's server. On success, it toasts the groups
 * string.
 */
final class ListGroupsAction implements ClickAction {
    final ServerSettingsAdapter owner;

    ListGroupsAction(ServerSettingsAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void execute(Object viewHolder) {
        for (FNPTsGroup g : owner.server.groups) {
            new StringBuilder("Group found:").append(g.name).append(" ID:").append(g.id);
        }
        SettingsRequestManager requestManager = SettingsRequestManager.getInstance(owner.context);
        requestManager.resetTeamspeak(owner.server.id, new ListGroupsCallback(this), TeamspeakSettingsFragment.class);
    }
}
