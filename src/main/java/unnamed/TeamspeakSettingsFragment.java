/*
 * Shows the settings of one Teamspeak server. loadData reads the server id from the arguments and
 * calls ApiClient.fetchTeamspeak with this fragment as the callback. onSuccess shows the first
 * result through a ServerSettingsAdapter and hides progress, and onError hides progress and
 * reports the error. Row taps go to the entry's own listener.
 */
package unnamed;

import de.seltevik.fournetplayersapp.R;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.android.volley.VolleyError;

import de.seltevik.fournetplayersapp.MainActivity;
import de.seltevik.fournetplayersapp.model.server.FNPTeamspeak;

import java.util.List;

public class TeamspeakSettingsFragment extends BaseListFragment {

    public static final String TRACKED_NAME = "TeamspeakSettings";

    @Override
    protected final String getTitle() {
        return MainActivity.getCurrentInstance().getString(R.string.title_section_teamspeak_settings);
    }

    public static String logTag = TeamspeakSettingsFragment.class.getSimpleName();

    /**
     * Set from the arguments in loadData; 0 when the argument is missing.
     */
    private int serverId;


    public TeamspeakSettingsFragment() {}

    /**
     * Returns a new instance of this fragment for the given server id.
     */
    public static TeamspeakSettingsFragment newInstance(int serverId) {
        TeamspeakSettingsFragment fragment = new TeamspeakSettingsFragment();
        Bundle args = new Bundle();
        // Same key as the one read in loadData.
        args.putInt("OneTeamspeakViewFragment.serverId", serverId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected final void loadData() {
        this.serverId = getArguments().getInt("OneTeamspeakViewFragment.serverId");
        // The fragment itself receives the result in onSuccess or onError.
        ApiClient.getInstance( getActivity() ).fetchTeamspeak( serverId, this, TeamspeakSettingsFragment.class);
    }


    @Override
    public final void onSuccess(List result) {
        // Only the first server of the result is shown.
        FNPTeamspeak currentServer = (FNPTeamspeak) result.get(0);

		/*
         *  Set the adapter
		 */
        ServerSettingsAdapter adapter = new ServerSettingsAdapter(getActivity(), currentServer);
        setAdapter(adapter);

        hideProgress();
    }

    @Override
    public final void onError(ApiClient apiClient, VolleyError error) {
        hideProgress();
        ErrorHandler.showError(error);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // A missing adapter or null item is ignored. As in the other fragments, the listener
        // receives the entry itself.
        if ((adapter != null) && (adapter.getItem(position) != null)) {
            // Every non-null item is cast to BaseEntry.
            BaseEntry settings_entry = (BaseEntry) adapter.getItem(position);

            if (settings_entry.listener != null) {
                settings_entry.listener.onClick(settings_entry);
            }

        }
    }
}
