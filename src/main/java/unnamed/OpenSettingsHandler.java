/*
 * Opens TeamspeakSettingsFragment for the adapter's server, replacing whatever sits in the
 * container and adding the change to the back stack so Back returns to the previous screen.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import de.seltevik.fournetplayersapp.R;

final class OpenSettingsHandler implements ClickAction {
    final TeamspeakAdapter owner;

    OpenSettingsHandler(final TeamspeakAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(Object item) {
        TeamspeakSettingsFragment fragment = TeamspeakSettingsFragment.newInstance(owner.server.serverId);
        // Only an Activity provides a fragment manager here; with any other context the click just
        // logs an error and nothing opens.
        if (owner.context instanceof Activity) {
            // Insert the fragment by replacing any existing fragment
            ((Activity)owner.context).getFragmentManager().beginTransaction()
                    .replace(R.id.container, fragment)
                    .addToBackStack("TSSettings")
                    .commit();
        } else {
            Log.e(TeamspeakAdapter.TAG, "Context not an instance of Activity!");
        }
    }
}
