/*
 * Handles the folder-info reply for a GameServerSettingsFragment: it hides the progress, stores
 * the first FNPFolderSetting on the fragment, pushes it into the fragment's SettingsAdapter and
 * redraws the list.
 */
package unnamed;

import android.util.Log;

import com.android.volley.VolleyError;

import de.seltevik.fournetplayersapp.model.settings.FNPFolderSetting;

import java.util.List;

final class FolderInfoCallback implements ResultCallback {
    final GameServerSettingsFragment owner;

    FolderInfoCallback(GameServerSettingsFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onSuccess(List list) {
        this.owner.hideProgress();
        // A null, empty or differently typed result only logs the list; the fragment's folder
        // stays unchanged.
        if (list != null && !list.isEmpty() && (list.get(0) instanceof FNPFolderSetting)) {
            this.owner.folderSetting = (FNPFolderSetting) list.get(0);
            if (this.owner.adapter instanceof SettingsAdapter) {
                SettingsAdapter adapter = (SettingsAdapter) this.owner.adapter;
                FNPFolderSetting folder = this.owner.folderSetting;
                adapter.folderSetting = folder;
                if (folder != null) {
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.notifyDataSetInvalidated();
                }
                ((SettingsAdapter) this.owner.adapter).notifyDataSetInvalidated();
                // Makes the wrapped list rebuild and redraw its visible rows with the new folder.
                this.owner.listView.getWrappedList().invalidateViews();
                return;
            }
            // If the adapter is not a SettingsAdapter, the folder is kept on the fragment but
            // nothing is redrawn.
            return;
        }
        Log.e(GameServerSettingsFragment.logTag, "wrong result:" + list);
    }

    @Override
    public final void onError(ApiClient apiClient, VolleyError volleyError) {
        this.owner.hideProgress();
    }
}
