/*
 * Receives the game servers fetched for AllServersFragment, puts them into its ServerListAdapter
 * and hides progress; on error it hides progress and passes the error to ErrorHandler.
 */
package unnamed;

import com.android.volley.VolleyError;

import java.util.List;

final class GameserverCallback implements ResultCallback {
        private final AllServersFragment fragment;

        GameserverCallback(AllServersFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onSuccess(List result) {
            ServerListAdapter adapter = (ServerListAdapter) this.fragment.adapter;

            // Clearing first means a repeated load replaces the game servers instead of adding
            // duplicates.
            adapter.gameServers.clear();
            adapter.notifyDataSetChanged();

            adapter.addGameServers(result);
            fragment.hideProgress();
        }

        @Override
        public void onError(ApiClient apiClient, VolleyError error) {
            this.fragment.hideProgress();
            ErrorHandler.showError(error);
        }

}
