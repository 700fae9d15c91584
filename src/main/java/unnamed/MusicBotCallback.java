/*
 * Receives the music bots fetched for AllServersFragment, replaces that category in its
 * ServerListAdapter and hides progress; on error it hides progress and passes the error to
 * ErrorHandler.
 */
package unnamed;

import com.android.volley.VolleyError;

import java.util.List;

final class MusicBotCallback implements ResultCallback {
        private final AllServersFragment fragment;

        MusicBotCallback(AllServersFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onSuccess(List result) {
            ServerListAdapter adapter = (ServerListAdapter) this.fragment.adapter;

            // Clearing first means a repeated load replaces the music bots instead of adding
            // duplicates.
            adapter.musicBots.clear();
            adapter.notifyDataSetChanged();

            ((ServerListAdapter) this.fragment.adapter).addMusicBots(result);
            fragment.hideProgress();
        }

        @Override
        public void onError(ApiClient apiClient, VolleyError error) {
            this.fragment.hideProgress();
            ErrorHandler.showError(error);
        }

}
