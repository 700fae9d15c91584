/*
 * Shows the details of one music bot. loadData reads the bot id from the arguments and requests
 * mb/<id>. ListResponseHandler passes the parsed FNPMusicBot list to onSuccess, which shows the
 * first bot through a MusicBotInfoAdapter. Row taps are forwarded to the entry's own listener.
 */
package unnamed;

import de.seltevik.fournetplayersapp.R;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import de.seltevik.fournetplayersapp.MainActivity;
import de.seltevik.fournetplayersapp.model.server.FNPMusicBot;

import java.util.List;

public class MusicBotFragment extends BaseListFragment {
	public static final String TRACKED_NAME = "MusicBotOverview";

	public static String logTag = MusicBotFragment.class.getSimpleName();


	@Override
	protected final String getTitle() {
		return MainActivity.getCurrentInstance().getString(R.string.title_section_musicbot_overview);
	}

	/**
	 * Taken from the arguments in loadData; 0 if the argument is missing.
	 */
	private int musicBotId;

    public MusicBotFragment() {}

    /**
     * Returns a new instance of this fragment for the given music bot id.
     */
    public static MusicBotFragment newInstance(int musicBotId) {
    	MusicBotFragment fragment = new MusicBotFragment();
		Bundle args = new Bundle();
		// Must match the key read in loadData.
		args.putInt("OneMusicBotViewFragment.mMusicBotId", musicBotId);
		fragment.setArguments(args);
		return fragment;
    }

	@Override
	protected final void loadData() {
		this.musicBotId = getArguments().getInt("OneMusicBotViewFragment.mMusicBotId");

		ApiClient apiClient = ApiClient.getInstance(getActivity());
		boolean invalidateCache = false;
		String url = ApiClient.buildUrl("mb", String.valueOf(musicBotId));
		// The body is parsed into FNPMusicBot objects, and failures reach this fragment's onError
		// through the error listener.
		Request request = new VolleyRequestFactory<>()
				.get(url, apiClient.buildHeaders(MusicBotFragment.class), FNPMusicBot.class,
						new ListResponseHandler(apiClient, this), apiClient.buildErrorListener(this, new int[0]));
		if (invalidateCache) {
			apiClient.requestQueue.getCache().invalidate(request.getCacheKey(), true);
		}
		apiClient.enqueue(request);
	}


	@Override
	public final void onSuccess(List result) {
		// Only the first element of the result is shown.
		FNPMusicBot currentBot = (FNPMusicBot) result.get(0);

		MusicBotInfoAdapter adapter = new MusicBotInfoAdapter(getActivity(), currentBot);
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
        // This fragment adds no header views, so the position is the adapter index.
        Object configItem = adapter.getItem(position);


		if (configItem instanceof BaseEntry) {
			
			if (((BaseEntry) configItem).listener != null) {
				((BaseEntry)configItem).listener.onClick(configItem);
			}


		}
	}
}
