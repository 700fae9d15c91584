/*
 * On each share target the user picks, sends a share report through the shared ApiClient, tagged
 * with TeamspeakOverviewFragment.class, and hands its outcome to an InformServerCallback.
 */
package unnamed;

import android.content.Intent;
import android.support.v7.widget.ShareActionProvider;

import de.seltevik.fournetplayersapp.MainActivity;

/**
 * Sends a share report to the server each time the user picks a share target.
 */
final class TeamspeakShareTargetListener implements ShareActionProvider.OnShareTargetSelectedListener {
    final TeamspeakOverviewFragment owner;

    TeamspeakShareTargetListener(TeamspeakOverviewFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final boolean onShareTargetSelected(ShareActionProvider provider, Intent intent) {
        // The outcome of the report only reaches InformServerCallback, which never touches the
        // fragment.
        ApiClient.getInstance(MainActivity.getCurrentInstance()).sendShareReport(new InformServerCallback(this), TeamspeakOverviewFragment.class);
        return false;
    }
}
