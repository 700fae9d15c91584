/*
 * List screen for the settings of one folder in a game server configuration. The shown
 * FNPFolderSetting and config id come in through setFolderSetting or the saved state, and each
 * time a SettingsAdapter is built for them. Pull-to-refresh requests the folder info again, and
 * FolderInfoCallback applies the reply. Item clicks, from the list or from PositionClickListener,
 * go to SettingsAdapter.onItemClick with the config id.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import de.seltevik.fournetplayersapp.MainActivity;
import de.seltevik.fournetplayersapp.model.settings.FNPBasicSetting;
import de.seltevik.fournetplayersapp.model.settings.FNPFolderSetting;

import java.util.List;

public class GameServerSettingsFragment extends BaseListFragment {

    public static String logTag = GameServerSettingsFragment.class.getSimpleName();
    public static final String TRACKED_NAME = "GSSettingsOverview";
    private int configId;
    FNPFolderSetting folderSetting = null;

    @Override
    public void onRefresh() {
        // A non-positive setting id is sent as 0; for example, settingId -1 gives folder 0.
        int parentFolderId = this.folderSetting.settingId > 0 ? this.folderSetting.settingId : 0;
        ApiClient apiClient = ApiClient.getInstance(MainActivity.getCurrentInstance());
        int configId = this.configId;
        FolderInfoCallback callback = new FolderInfoCallback(this);
        boolean forceRefresh = false;
        // Passes four path parts in this order: gameserver, folderinfo, the config id, then the
        // folder id.
        String url = ApiClient.buildUrl("gameserver", "folderinfo", String.valueOf(configId), String.valueOf(parentFolderId));
        // The reply is parsed as FNPFolderSetting items, and both the ListResponseHandler and the
        // error listener report to FolderInfoCallback, not to this fragment.
        Request request = new VolleyRequestFactory<>()
                .get(url, apiClient.buildHeaders(GameServerSettingsFragment.class), FNPFolderSetting.class,
                        new ListResponseHandler(apiClient, callback), apiClient.buildErrorListener(callback, new int[0]));
        // Drop any cached response so the request hits the server
        if (forceRefresh) {
            apiClient.requestQueue.getCache().invalidate(request.getCacheKey(), true);
        }
        apiClient.enqueue(request);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Builds the adapter for a folder set before attachment, when setFolderSetting had no
        // activity to build one; this variant also routes index callbacks through
        // PositionClickListener.
        if (this.folderSetting != null) {
            SettingsAdapter adapter = new SettingsAdapter(activity, this.folderSetting, new PositionClickListener(this));
            setAdapter(adapter);
        }
    }

    @Override
    protected final String getTitle() {
        return MainActivity.getCurrentInstance().getString(2131099838);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Both values are saved only together with a folder; onCreate restores each key it finds
        // and rebuilds the adapter.
        if (this.folderSetting != null) {
            outState.putParcelable("folder", this.folderSetting);
            outState.putInt("configid", this.configId);
        }
        super.onSaveInstanceState(outState);
    }

    public final void setFolderSetting(FNPFolderSetting folderSetting, int configId) {
        this.configId = configId;
        this.folderSetting = folderSetting;
        // Without an activity no adapter is built here; onAttach builds one once the fragment is
        // attached.
        if (this.folderSetting != null && getActivity() != null) {
            setAdapter(new SettingsAdapter(getActivity(), this.folderSetting));
        }
    }

    @Override
    protected final void loadData() {
        // No fetch happens on first display; this only closes the dialog that onCreateView has
        // just shown, since the data comes from setFolderSetting.
        progressDialog.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("folder")) {
                this.folderSetting = (FNPFolderSetting) savedInstanceState.getParcelable("folder");
            }
            if (savedInstanceState.containsKey("configid")) {
                this.configId = savedInstanceState.getInt("configid");
            }
            if (this.folderSetting != null) {
                setFolderSetting(this.folderSetting, this.configId);
            }
        }
    }

    /**
     * Results are not used here. Folder data arrives through FolderInfoCallback.
     */
    @Override
    public final void onSuccess(List result) {
    }

    @Override
    public final void onError(ApiClient apiClient, VolleyError error) {
        ErrorHandler.showError(error);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Rows that are not an FNPBasicSetting are only logged.
        if (this.adapter.getItem(position) instanceof FNPBasicSetting) {
            SettingsAdapter.onItemClick(getActivity(), (FNPBasicSetting) this.adapter.getItem(position), position, this.configId);
        } else {
            Log.e(logTag, "Object not type of:" + FNPBasicSetting.class.getSimpleName() + " Aborting!");
        }
    }
}
