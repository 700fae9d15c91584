/*
 * Finishes the configuration screen once the server list arrives. It picks the server that matches
 * the fragment's serverId, then builds the adapter from the configurations it was given. It then
 * hides progress, adds the warning header and updates the share intent. Errors hide progress and
 * show the error.
 */
package unnamed;

import android.util.Log;

import com.android.volley.VolleyError;

import de.seltevik.fournetplayersapp.MainActivity;
import de.seltevik.fournetplayersapp.model.FNPConfiguration;
import de.seltevik.fournetplayersapp.model.server.FNPGameserver;

import java.util.List;

final class GameserverLoadCallback implements ResultCallback<FNPGameserver> {
    final GameserverConfigsFragment fragment;
    /**
     * The configurations copied in GameserverConfigsFragment.onSuccess.
     */
    final List configs;
    
    GameserverLoadCallback(final GameserverConfigsFragment fragment, final List configs) {
        this.fragment = fragment;
        this.configs = configs;
    }
    
    @Override
    public final void onSuccess(final List<FNPGameserver> list) {
        FNPConfiguration activeConfig = null;
        if (list != null && !list.isEmpty()) {
            FNPGameserver correctServer = null;
            for (final FNPGameserver fnpGameserver : list) {
                // The loop does not stop at a match, so when several servers share the id, the
                // last one is used.
                if (fnpGameserver.serverId == this.fragment.serverId) {
                    correctServer = fnpGameserver;
                }
            }
            // With no match, the first server is used and a warning is logged, so the adapter is
            // still built.
            if (correctServer == null) {
                correctServer = list.get(0);
                Log.w(this.fragment.TAG, "couldn't found the right Server for the configuration:" + this.fragment.serverId);
            }
            final GameserverConfigAdapter gameserverConfigAdapter = new GameserverConfigAdapter(MainActivity.getCurrentInstance(), this.configs, correctServer);
            this.fragment.setAdapter(gameserverConfigAdapter);
            this.fragment.hideProgress();
            if (correctServer != null && this.fragment.listView != null) {
                GameserverConfigsFragment.addWarningHeader(this.fragment, correctServer, this.fragment.listView);
            }
            if (this.configs.size() > 0) {
                // keeps the last configuration with status 2
                for (FNPConfiguration config : (List<FNPConfiguration>) this.configs) {
                    if (config.status != 2) {
                        config = activeConfig;
                    }
                    activeConfig = config;
                }
            }
            if (correctServer != null) {
                this.fragment.updateShareIntent(correctServer, activeConfig);
            }
        }
        else {
            // A null or empty list only logs; the adapter, header and share intent are left
            // unchanged.
            Log.e(this.fragment.TAG, "Result is empty! Aborting");
        }
    }
    
    @Override
    public final void onError(final ApiClient apiClient, final VolleyError volleyError) {
        this.fragment.hideProgress();
        ErrorHandler.showError(volleyError);
    }
}
