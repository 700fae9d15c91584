/*
 * Receives the Teamspeak servers fetched for AllServersFragment, replaces that category in its
 * ServerListAdapter and hides progress; on error it hides progress and passes the error to
 * ErrorHandler.
 */
package unnamed;

import com.android.volley.VolleyError;

import java.util.List;

final class TeamspeakCallback implements ResultCallback {
        private final AllServersFragment fragment;

        TeamspeakCallback(AllServersFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onSuccess(List result) {
            ServerListAdapter adapter = (ServerListAdapter) this.fragment.adapter;

            // Clearing first means a repeated load replaces the Teamspeak servers instead of
            // adding duplicates.
            adapter.teamspeaks.clear();
            adapter.notifyDataSetChanged();

            ((ServerListAdapter) fragment.adapter).addTeamspeaks(result);
            fragment.hideProgress();
        }

        @Override
        public void onError(ApiClient apiClient, VolleyError error) {
            this.fragment.hideProgress();
            ErrorHandler.showError(error);
        }

}
