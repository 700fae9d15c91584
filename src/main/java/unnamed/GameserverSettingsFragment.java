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

	public static String TAG2 = GameserverSettingsFragment.class.getSimpleName();


	private int configId;

    public GameserverSettingsFragment() {}

    /**
     * Returns a new instance of this fragment for the given config id.
     */
    public static GameserverSettingsFragment newInstance(int modulConfigId) {
    	GameserverSettingsFragment fragment = new GameserverSettingsFragment();
		Bundle args = new Bundle();
		// The key must match the one read in loadData.
		args.putInt("GSFTPSettingsViewFragment.mConfig", modulConfigId);
		fragment.setArguments(args);
		return fragment;
    }

    @Override
	protected final String getTitle() {
		return MainActivity.getCurrentInstance().getString(R.string.title_section_gsftp_ftp_settings);
	}

	@Override
	protected final void loadData() {
		this.configId = getArguments().getInt("GSFTPSettingsViewFragment.mConfig");
		// A config id of zero or below fetches by IP instead of by id. A missing argument also
		// reads as 0.
		if (configId <= 0) {
			ApiClient.getInstance( getActivity() ).fetchGameserverByIp( this, GameserverSettingsFragment.class);
		}  else {
			ApiClient.getInstance( getActivity() ).fetchGameserver( configId, this, GameserverSettingsFragment.class, false);
		}
	}


	@Override
	public final void onSuccess(List result) {
		// Only the first element decides whether the result is usable.
		if (result == null || result.isEmpty() || ( (result.get(0) instanceof FNPGameserver) == false)) {
			Log.e(TAG2, "Completeing rest action failed. Can't find right server for id:" + configId + " in List:" + result);
			return;
		}
		FNPGameserver currentServer = null;
		// Shows the server whose serverId equals configId. If none matches, for example after
		// fetching by IP with configId 0, the first server in the result is shown.
		for (Object server : result) {
			currentServer = (FNPGameserver) server;

			if (currentServer.serverId == this.configId) {  // Check for game config by id
				ServerInfoAdapter adapter = new ServerInfoAdapter(getActivity(), currentServer);
				setAdapter(adapter);
				hideProgress();
				return;
			}
		}

		Log.e(TAG2, "Completeing rest action failed. Can't find right server for id:" + configId + " in List:" + result + " Using first Server in result array");
		ServerInfoAdapter adapter = new ServerInfoAdapter(getActivity(), (FNPGameserver) result.get(0));
		setAdapter(adapter);
		hideProgress();
	}


	@Override
	public final void onError(ApiClient callback, VolleyError error) {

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
