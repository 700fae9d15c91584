/*
 * Shows game servers, music bots and Teamspeak servers together in one list backed by a
 * ServerListAdapter, and opens a detail screen for the tapped entry. loadData sends three requests
 * whose results reach TeamspeakCallback, MusicBotCallback and GameserverCallback. Each callback
 * clears its own category in the shared adapter, refills it and hides the progress indicator. The
 * adapter's lists are written to the saved state under the "all.servers.*" keys and read back in
 * onCreate, so the list survives recreation without a reload. The options menu adds logout,
 * confirmed by a dialog, and an about screen.
 */
package unnamed;

import de.seltevik.fournetplayersapp.R;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import de.seltevik.fournetplayersapp.MainActivity;
import de.seltevik.fournetplayersapp.model.server.FNPBasicServer;
import de.seltevik.fournetplayersapp.model.server.FNPGameserver;
import de.seltevik.fournetplayersapp.model.server.FNPMusicBot;
import de.seltevik.fournetplayersapp.model.server.FNPTeamspeak;

import java.util.ArrayList;
import java.util.List;

public class AllServersFragment extends BaseListFragment {
    public static final String TRACKED_NAME = "AllServersOverview";

    

	@Override 
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without this flag onCreateOptionsMenu is never called for the fragment, and the logout
		// and about items would not appear.
		this.setHasOptionsMenu(true);

        // restore the server lists from the saved state
        if (savedInstanceState != null) {
            // The field is assigned directly here, not through setAdapter; the restored lists
            // below are filled into this instance.
            if (adapter == null) {
                adapter = new ServerListAdapter();
            }

            // If the field already holds an adapter of another type, nothing is restored.
            if (adapter instanceof  ServerListAdapter) {
                ServerListAdapter local_adapter = (ServerListAdapter) adapter;
                // Each key must match the one written in onSaveInstanceState; a missing key yields
                // null and that category is skipped.
                ArrayList<FNPGameserver> gameServers = savedInstanceState.getParcelableArrayList("all.servers.gameserver");
                if (gameServers != null) {
                    local_adapter.addGameServers(gameServers);
                }

                ArrayList<FNPMusicBot> musicBots = savedInstanceState.getParcelableArrayList("all.servers.musicbot");
                if (musicBots != null) {
                    local_adapter.addMusicBots(musicBots);
                }

                ArrayList<FNPTeamspeak> teamspeaks = savedInstanceState.getParcelableArrayList("all.servers.teamspeak");
                if (teamspeaks != null) {
                    local_adapter.addTeamspeaks(teamspeaks);
                }

                // The general server list is appended directly. addAll returns true only if the
                // list changed, so a saved list of size 0 triggers no refresh.
                ArrayList<FNPBasicServer> servers = savedInstanceState.getParcelableArrayList("all.servers.server");
                if (servers != null) {
                    if (local_adapter.servers.addAll(servers)) {
                        local_adapter.notifyDataSetChanged();
                    }
                }
            }
        }
	}

	@Override
	protected final void loadData() {
		ApiClient teamspeakClient = ApiClient.getInstance(getActivity());
		TeamspeakCallback teamspeakCallback = new TeamspeakCallback(this);
		boolean invalidateTeamspeakCache = false;
		String teamspeakUrl = ApiClient.buildUrl("ts");
		// GET on the "ts" URL, whose body is parsed into FNPTeamspeak objects. ListResponseHandler
		// hands the list to teamspeakCallback, and failures reach the same callback through the
		// error listener.
		Request teamspeakRequest = new VolleyRequestFactory<>()
				.get(teamspeakUrl, teamspeakClient.buildHeaders(AllServersFragment.class), FNPTeamspeak.class,
						new ListResponseHandler(teamspeakClient, teamspeakCallback),
						teamspeakClient.buildErrorListener(teamspeakCallback, new int[0]));
		if (invalidateTeamspeakCache) {
			teamspeakClient.requestQueue.getCache().invalidate(teamspeakRequest.getCacheKey(), true);
		}
		teamspeakClient.enqueue(teamspeakRequest);

		ApiClient musicBotClient = ApiClient.getInstance(getActivity());
		MusicBotCallback musicBotCallback = new MusicBotCallback(this);
		boolean invalidateMusicBotCache = false;
		String musicBotUrl = ApiClient.buildUrl("mb");
		// Same pattern for the "mb" URL, parsed into FNPMusicBot objects and delivered to
		// musicBotCallback.
		Request musicBotRequest = new VolleyRequestFactory<>()
				.get(musicBotUrl, musicBotClient.buildHeaders(AllServersFragment.class), FNPMusicBot.class,
						new ListResponseHandler(musicBotClient, musicBotCallback),
						musicBotClient.buildErrorListener(musicBotCallback, new int[0]));
		if (invalidateMusicBotCache) {
			musicBotClient.requestQueue.getCache().invalidate(musicBotRequest.getCacheKey(), true);
		}
		musicBotClient.enqueue(musicBotRequest);

		// Game servers come from ApiClient's fetch-by-IP call, and GameserverCallback receives the
		// result.
		ApiClient.getInstance(getActivity()).fetchGameserverByIp(new GameserverCallback(this), AllServersFragment.class);
		
		// The three callbacks cast fragment.adapter to ServerListAdapter without a null check, so
		// an adapter must be in place when their results arrive. An adapter restored in onCreate
		// is kept.
		if (null == adapter) {
			setAdapter(new ServerListAdapter());
		}
		
		// The footer count check stops repeated loadData calls from adding the Support header and
		// buttons a second time.
		if (null != listView && listView.getFooterViewsCount() == 0 ) {
			LayoutInflater inflater = LayoutInflater.from(getActivity());
			View headerView = inflater.inflate(R.layout.prefs_header_small, null);
			TextView textView = (TextView) headerView.findViewById(R.id.pref_header_title);
			if (null != textView) {
				// Hard-coded label, not a string resource.
				textView.setText("Support");
			}
			listView.addFooterView(headerView);
			
			View config = inflater.inflate(R.layout.prefs_item_support, null);
			if (null != config) {
				// MainActivity.setupSupportButtons wires up the buttons inside the inflated
				// support row before it becomes a footer.
				MainActivity.setupSupportButtons(config,getActivity());
				listView.addFooterView(config);
			}
		}
	}
	
	@Override
	protected final String getTitle() {
		// Depends on MainActivity having a current instance when the title is requested.
		return MainActivity.getCurrentInstance().getString(R.string.title_section1);
	}
	


	/**
	 * A null or empty result is only logged, and the method returns without hiding progress. Any
	 * other result hides progress and leaves the adapter untouched.
	 */
	@Override
	public final void onSuccess(List result) {
        if (result == null || result.isEmpty()) {
            Log.e(TAG, "Rest Complete with no Objects" + result);
            return;
        }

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
           // The tapped position is used as the adapter index unchanged, since footer rows sit
           // after the items. The item is cast to FNPBasicServer before its concrete type is
           // checked.
           FNPBasicServer server = (FNPBasicServer) adapter.getItem(position);
	       if (server == null) {
	            Log.e(TAG, "Server is not set! Something went wrong for Position:" + position);
        } else {
            // check the instance type
            if (    server instanceof FNPTeamspeak) {
                FNPTeamspeak teamspeak = (FNPTeamspeak) server;

                // A Teamspeak server opens its overview only when ts3Enabled is set; otherwise a
                // short toast with the teamspeak_overview_disabled message appears.
                if (teamspeak.ts3Enabled) {
                    // Each branch replaces the container content and pushes a "MyConfiguration"
                    // back stack entry, so Back returns to this list.
                    this.getFragmentManager().beginTransaction()
                        .replace(R.id.container, TeamspeakOverviewFragment.newInstance(server.serverId))
                        .addToBackStack("MyConfiguration")
                            .commit();
                } else {
                    Toast.makeText(this.getActivity(), R.string.teamspeak_overview_disabled, Toast.LENGTH_SHORT).show();
                }

            } else if (server instanceof FNPGameserver) {
                this.getFragmentManager().beginTransaction()
                        .replace(R.id.container, GameserverConfigsFragment.newInstance(server.serverId))
                        .addToBackStack("MyConfiguration")
                        .commit();
            } else if (server instanceof FNPMusicBot) {
                this.getFragmentManager().beginTransaction()
                        .replace(R.id.container, MusicBotFragment.newInstance(server.serverId))
                            .addToBackStack("MyConfiguration")
                            .commit();
            } else {
                Log.e(TAG, "found a non specific server type:" + server);
            }

        }
	}


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.actionbar_all_servers, menu); // menu file
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The superclass result is returned unchanged, so handling logout or about here does not
        // by itself report the item as consumed.
        boolean result = super.onOptionsItemSelected(item);
        if (item.getItemId() == R.id.action_logout) {
            final AlertDialog.Builder alert = new AlertDialog.Builder(this.getActivity());
            // LogoutClickListener runs the logout when OK is pressed. Cancel has no listener and
            // only closes the dialog.
            alert.setPositiveButton(R.string.alert_ok, new LogoutClickListener(this));
            alert.setTitle(R.string.menu_logout_title);
            alert.setNegativeButton(R.string.alert_cancel, null);
            alert.create().show();
        } else if (item.getItemId() == R.id.action_about) {
            FragmentManager manager = this.getFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            // add, not replace, keeps this list beneath the about screen. The about tag also names
            // the back stack entry, so Back removes only the about screen.
            transaction.add(R.id.container, new AboutFragment(), AboutFragment.getTagName());
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            transaction.addToBackStack(AboutFragment.getTagName());
            transaction.commit();
        }

        return result;
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        // Each list is copied into a new ArrayList because putParcelableArrayList takes an
        // ArrayList. A null list writes no key, which onCreate reads as null and skips.
        if (adapter != null) {
            // cast the adapter instance
            if (adapter instanceof ServerListAdapter) {
                ServerListAdapter local_adapter = (ServerListAdapter) adapter;


                if (local_adapter.getGameServers() != null) {
                    savedInstanceState.putParcelableArrayList("all.servers.gameserver", new ArrayList(local_adapter.getGameServers()));
                }

                if (local_adapter.getMusicBots() != null) {
                    savedInstanceState.putParcelableArrayList("all.servers.musicbot", new ArrayList(local_adapter.getMusicBots()));
                }

                if (local_adapter.getTeamspeaks() != null) {
                    savedInstanceState.putParcelableArrayList("all.servers.teamspeak", new ArrayList(local_adapter.getTeamspeaks()));
                }

                if (local_adapter.getServers() != null) {
                    savedInstanceState.putParcelableArrayList("all.servers.server", new ArrayList(local_adapter.getServers()));
                }

            }
        }
    }
}
