/*
 * List screen for one server entry, identified by the server id in the fragment arguments.
 * loadData starts two requests, fetchTeamspeak for the server record and a channel request, and
 * onSuccess merges whichever reply arrives into one TeamspeakAdapter, creating it on first use.
 * The server record also feeds the share action in the options menu, and it is saved in the
 * instance state so a recreated fragment starts with an adapter. Rows that carry a BaseEntry
 * listener handle their own clicks.
 */
package unnamed;

import de.seltevik.fournetplayersapp.R;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.ShareActionProvider;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import de.seltevik.fournetplayersapp.MainActivity;
import de.seltevik.fournetplayersapp.model.server.FNPTeamspeak;

import java.util.List;

public class TeamspeakOverviewFragment extends BaseListFragment {

    public static String logTag = TeamspeakOverviewFragment.class.getSimpleName();
    public static final String TRACKED_NAME = "TeamspeakOverview";
    private int serverId;
    private MenuItem shareMenuItem = null;
    private ShareActionProvider shareProvider;

    /**
     * Stores the id under the same key that loadData reads it back from.
     */
    public static TeamspeakOverviewFragment newInstance(int serverId) {
        TeamspeakOverviewFragment fragment = new TeamspeakOverviewFragment();
        Bundle args = new Bundle();
        args.putInt("OneTeamspeakViewFragment.serverId", serverId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected final String getTitle() {
        return MainActivity.getCurrentInstance().getString(2131099842);
    }

    @Override
    protected final void loadData() {
        // Read again on every load, so each refresh uses the id from the arguments.
        this.serverId = getArguments().getInt("OneTeamspeakViewFragment.serverId");
        // Both requests report to this fragment, and their replies may arrive in either order.
        ApiClient.getInstance(getActivity()).fetchTeamspeak(this.serverId, this, TeamspeakOverviewFragment.class);
        ApiClient apiClient = ApiClient.getInstance(getActivity());
        int serverId = this.serverId;
        boolean forceRefresh = false;
        String url = ApiClient.buildUrl("ts", "channel", String.valueOf(serverId));
        // Channel replies are parsed as TsChannel items and handed to onSuccess through
        // ListResponseHandler.
        Request request = new VolleyRequestFactory<>().get(url, apiClient.buildHeaders(TeamspeakOverviewFragment.class),
                TsChannel.class, new ListResponseHandler(apiClient, this), apiClient.buildErrorListener(this, new int[0]));
        // Drop any cached response so the request hits the server
        if (forceRefresh) {
            apiClient.requestQueue.getCache().invalidate(request.getCacheKey(), true);
        }
        apiClient.enqueue(request);
    }

    @Override
    public final void onSuccess(List result) {
        if (result != null && !result.isEmpty()) {
            // Only the first object is used; any extra ones are only logged.
            if (result.size() > 1) {
                Log.e(logTag, "Error: Result returned more than one object! Using only first Object. " + result);
            }
            Object item = result.get(0);
            if (item instanceof FNPTeamspeak) {
                FNPTeamspeak ts = (FNPTeamspeak) result.get(0);
                // The first reply of either kind creates the adapter and a later one updates it,
                // so the server record and the channel tree end up in the same adapter.
                if (this.adapter == null) {
                    setAdapter(new TeamspeakAdapter(getActivity(), ts));
                } else {
                    ((TeamspeakAdapter) this.adapter).setServer(ts);
                }
                showShareIntent(ts);
            } else if (item instanceof TsChannel) {
                if (this.adapter == null) {
                    setAdapter(new TeamspeakAdapter(getActivity()));
                }
                ((TeamspeakAdapter) this.adapter).setTree((TsChannel) item);
            } else {
                Log.e(logTag, "Found an unidentified Object. Fix that!" + item);
            }
        }
        // Runs for every reply, even an empty one, so the dialog and the refresh spinner stop as
        // soon as the first reply arrives.
        hideProgress();
    }

    @Override
    public final void onError(ApiClient apiClient, VolleyError error) {
        hideProgress();
        ErrorHandler.showError(error);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Object item = this.adapter.getItem(position);
        // Rows without a BaseEntry listener do nothing on click.
        if (item instanceof BaseEntry && ((BaseEntry) item).listener != null) {
            ((BaseEntry) item).listener.onClick(item);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the server record is saved; the channel tree is not.
        if (this.adapter != null && (this.adapter instanceof TeamspeakAdapter)) {
            TeamspeakAdapter detailAdapter = (TeamspeakAdapter) this.adapter;
            if (detailAdapter.server != null) {
                outState.putParcelable("save.state.ts.server", detailAdapter.server);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.getParcelable("save.state.ts.server") != null) {
            // Set directly rather than through setAdapter because no list view exists yet;
            // onCreateView attaches it later.
            this.adapter = new TeamspeakAdapter(MainActivity.getCurrentInstance(), (FNPTeamspeak) savedInstanceState.getParcelable("save.state.ts.server"));
            showShareIntent((FNPTeamspeak) savedInstanceState.getParcelable("save.state.ts.server"));
        }
        // Needed so onCreateOptionsMenu is called and the share item exists.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(2131558404, menu);
        this.shareMenuItem = menu.findItem(R.id.menu_item_share);
        // May be null if the item has no ShareActionProvider; showShareIntent then does nothing.
        this.shareProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(this.shareMenuItem);
    }

    private void showShareIntent(FNPTeamspeak ts) {
        // Sharing needs the menu's provider, so before onCreateOptionsMenu runs nothing is shared.
        if (this.shareProvider != null) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");

            String ip = ts.ipAddress + ":" + ts.port;
            String name = ts.serverName;
            String dns = null;

            if (ts.ts3DnsEnabled) {
                dns = ts.getFullDnsName();
            }

            // For example, ip "h:10", name "N" and no DNS name give "IP: h:10 Name: N"; a
            // non-empty DNS name, used only when enabled, appends " DNS: " and that name.
            String text = "IP: " + ip + " Name: " + name + ((dns == null || dns.isEmpty()) ? "" : " DNS: " + dns);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject");
            shareIntent.putExtra(Intent.EXTRA_TEXT, text);
            // The provider lists the apps that take the send intent itself; the user picks one there.
            this.shareProvider.setShareIntent(shareIntent);
            // A new listener is set on every call, replacing the previous one.
            this.shareProvider.setOnShareTargetSelectedListener(new TeamspeakShareTargetListener(this));
            // The shown item follows setEnabled; invalidating the options menu would rebuild it from
            // the resource, disabled. When there is no menu item, a warning is logged instead.
            if (this.shareMenuItem != null) {
                this.shareMenuItem.setEnabled(true);
                return;
            }
            Log.w(logTag, "shared Element null. Can't enable button");
        }
    }
}
