package unnamed;

import de.seltevik.fournetplayersapp.R;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.android.volley.VolleyError;

import de.seltevik.fournetplayersapp.MainActivity;
import de.seltevik.fournetplayersapp.model.server.FNPGameserver;

import java.util.List;

public class GameserverSettingsFragment extends BaseListFragment   {
	public static final String TRACKED_NAME = "GSFTPSettingsOverview";

	public static String logTag = GameserverSettingsFragment.class.getSimpleName();


	private int serverId;

    public GameserverSettingsFragment() {}

    /**
     * Returns a new instance of this fragment for the given server id.
     */
    public static GameserverSettingsFragment newInstance(int serverId) {
    	GameserverSettingsFragment fragment = new GameserverSettingsFragment();
		Bundle args = new Bundle();
		// The key must match the one read in loadData.
		args.putInt("GSFTPSettingsViewFragment.mConfig", serverId);
		fragment.setArguments(args);
		return fragment;
    }

    @Override
	protected final String getTitle() {
		return MainActivity.getCurrentInstance().getString(R.string.title_section_gsftp_ftp_settings);
	}

	@Override
	protected final void loadData() {
		this.serverId = getArguments().getInt("GSFTPSettingsViewFragment.mConfig");
		// A server id of zero or below fetches by IP instead of by id. A missing argument also
		// reads as 0.
		if (serverId <= 0) {
			ApiClient.getInstance( getActivity() ).fetchGameserverByIp( this, GameserverSettingsFragment.class);
		}  else {
			ApiClient.getInstance( getActivity() ).fetchGameserver( serverId, this, GameserverSettingsFragment.class, false);
		}
	}


	@Override
	public final void onSuccess(List result) {
		// Only the first element decides whether the result is usable.
		if (result == null || result.isEmpty() || ( (result.get(0) instanceof FNPGameserver) == false)) {
			Log.e(logTag, "Completeing rest action failed. Can't find right server for id:" + serverId + " in List:" + result);
			return;
		}
		FNPGameserver currentServer = null;
		// Shows the server whose serverId equals this.serverId. If none matches, for example after
		// fetching by IP with serverId 0, the first server in the result is shown.
		for (Object server : result) {
			currentServer = (FNPGameserver) server;

			if (currentServer.serverId == this.serverId) {  // Check for game server by id
				ServerInfoAdapter adapter = new ServerInfoAdapter(getActivity(), currentServer);
				setAdapter(adapter);
				hideProgress();
				return;
			}
		}

		Log.e(logTag, "Completeing rest action failed. Can't find right server for id:" + serverId + " in List:" + result + " Using first Server in result array");
		ServerInfoAdapter adapter = new ServerInfoAdapter(getActivity(), (FNPGameserver) result.get(0));
		setAdapter(adapter);
		hideProgress();
	}


	@Override
	public final void onError(ApiClient apiClient, VolleyError error) {

		hideProgress();
		ErrorHandler.showError(error);
	}

	@Override @SuppressWarnings("unchecked")
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Object configItem = adapter.getItem(position);

		// Only BaseEntry items with a listener react to clicks.
		if (configItem instanceof BaseEntry) {
			BaseEntry entry = (BaseEntry) configItem;
			if (entry.listener != null) {
				entry.listener.onClick(entry);
			}


		}		

	}
}
