/*
 * Shows the configurations of one game server in a list and offers a share action for that server.
 * loadData reads the server id from the arguments set by newInstance and requests the
 * configurations. onSuccess then fetches the server, and GameserverLoadCallback builds the
 * adapter, adds the rights warning header and updates the share intent. The share menu item is
 * disabled while loading and on errors, and updateShareIntent enables it again.
 * onSaveInstanceState stores the configurations and the server in the bundle, and onCreate
 * rebuilds the adapter from them.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.ShareActionProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import de.seltevik.fournetplayersapp.MainActivity;
import de.seltevik.fournetplayersapp.model.FNPConfiguration;
import de.seltevik.fournetplayersapp.model.server.FNPGameserver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class GameserverConfigsFragment extends BaseListFragment {
    public static final String TRACKED_NAME = "GSConfigurationsOverview";
    /**
     * Set in loadData from the arguments. GameserverLoadCallback compares server ids against it,
     * and onSuccess passes it to the server fetch.
     */
    int serverId;
    /**
     * Both are set in onCreateOptionsMenu and stay null until the menu is created;
     * updateShareIntent does nothing while the provider is null.
     */
    private ShareActionProvider shareProvider;
    private MenuItem shareItem;
    
    public GameserverConfigsFragment() {
        this.shareItem = null;
    }
    
    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setHasOptionsMenu(true);
        if (bundle != null) {
            // These are the same keys that onSaveInstanceState writes. Either value may be missing
            // if the adapter had no data when the state was saved.
            final List savedConfigurations = bundle.getParcelableArrayList("save.state.config.list");
            final FNPGameserver fnpGameserver = (FNPGameserver)bundle.getParcelable("save.state.gameserver");
            // The adapter is rebuilt only when both the list and the server were saved; otherwise
            // it stays as it was.
            if (fnpGameserver != null && savedConfigurations != null) {
                this.adapter = new GameserverConfigAdapter(MainActivity.getCurrentInstance(), savedConfigurations, fnpGameserver);
            }
            FNPConfiguration activeConfig = null;
            if (savedConfigurations != null && savedConfigurations.size() > 0) {
                Iterator<FNPConfiguration> iterator;
                FNPConfiguration fnpConfiguration;
                // keeps the last configuration with status 2
                for (iterator = savedConfigurations.iterator(), activeConfig = null; iterator.hasNext(); activeConfig = fnpConfiguration) {
                    fnpConfiguration = iterator.next();
                    if (fnpConfiguration.status != 2) {
                        fnpConfiguration = activeConfig;
                    }
                }
            }
            // Has no effect while the share provider is still null.
            this.updateShareIntent(fnpGameserver, activeConfig);
        }
    }
    
    public static GameserverConfigsFragment newInstance(final int serverId) {
        final GameserverConfigsFragment gameserverConfigsFragment = new GameserverConfigsFragment();
        final Bundle arguments = new Bundle();
        // The key must match the one loadData reads; a fragment made without newInstance has no
        // arguments to read it from.
        arguments.putInt("AllGameserverConfigurationsFragment.serverId", serverId);
        gameserverConfigsFragment.setArguments(arguments);
        return gameserverConfigsFragment;
    }
    
    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(2131558404, menu);
        // The share item and its provider are looked up again each time the menu is created,
        // replacing the earlier references.
        this.shareItem = menu.findItem(2131427506);
        this.shareProvider = (ShareActionProvider)MenuItemCompat.getActionProvider(this.shareItem);
    }
    
    void updateShareIntent(final FNPGameserver gameserver, final FNPConfiguration configuration) {
        if (this.shareProvider != null) {
            // The text reads "IP: " plus the server's address, then " Name: " plus the
            // configuration's name, or nothing after it when configuration is null.
            final Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            final StringBuilder sb = new StringBuilder();
            sb.append("IP: ");
            sb.append(gameserver.ipAddress);
            sb.append(" Name: ");
            sb.append((configuration != null) ? configuration.name : "");
            final String shareText = sb.toString();
            intent.putExtra(Intent.EXTRA_SUBJECT, "Subject");
            intent.putExtra(Intent.EXTRA_TEXT, shareText);
            // The provider lists the apps that take the send intent itself; the user picks one there.
            this.shareProvider.setShareIntent(intent);
            // A new listener is set each time, so picking a target reports the share to the server
            // through ShareTargetListener.
            this.shareProvider.setOnShareTargetSelectedListener(new ShareTargetListener(this));
            if (this.shareItem != null) {
                // The shown item follows setEnabled. Invalidating the options menu here would rebuild
                // it from the resource: disabled, and with a provider that has no listener.
                this.shareItem.setEnabled(true);
            }
            else {
                Log.w(this.TAG, "shared Element null. Can't enable button");
            }
        }
    }
    
    @Override
    protected final String getTitle() {
        // The title string is read through the current MainActivity instance rather than the
        // fragment's own context.
        return MainActivity.getCurrentInstance().getString(2131099836);
    }
    
    @Override
    protected final void loadData() {
        // Bundle.getInt returns 0 when the key is absent, so the server id is 0 unless newInstance
        // set it.
        this.serverId = this.getArguments().getInt("AllGameserverConfigurationsFragment.serverId");
        final ApiClient apiClient = ApiClient.getInstance(MainActivity.getCurrentInstance());
        final int serverId = this.serverId;
        final boolean invalidateCache = false;
        // Requests the configurations of this server. The result comes back through
        // ListResponseHandler to onSuccess or onError.
        final Request request = new VolleyRequestFactory().get(ApiClient.buildUrl("gameserver", String.valueOf(serverId)), apiClient.buildHeaders(GameserverConfigsFragment.class), FNPConfiguration.class, new ListResponseHandler(apiClient, this), apiClient.buildErrorListener(this, new int[0]));
        // When set, the cached entry for this request's key is fully expired, so Volley fetches it
        // from the network again. With invalidateCache false, a cached copy may be used.
        if (invalidateCache) {
            apiClient.requestQueue.getCache().invalidate(request.getCacheKey(), true);
        }
        apiClient.enqueue(request);
        // The share item stays disabled until updateShareIntent runs with loaded data.
        // Invalidating the options menu makes the activity rebuild it through onCreateOptionsMenu,
        // which replaces shareItem and shareProvider.
        if (this.shareItem != null) {
            this.shareItem.setEnabled(false);
            MainActivity.getCurrentInstance().invalidateOptionsMenu();
        }
        else {
            Log.w(this.TAG, "shared Element null. Can't enable button");
        }
    }
    
    @Override
    public final void onSuccess(final List list) {
        // Copies the result into an ArrayList sized to it, then fetches the server. The adapter
        // needs both, so it is built only when GameserverLoadCallback receives the server.
        final ArrayList<FNPConfiguration> configurations = new ArrayList<FNPConfiguration>(list.size());
        configurations.addAll(list);
        ApiClient.getInstance(MainActivity.getCurrentInstance()).fetchGameserver(this.serverId, new GameserverLoadCallback(this, configurations), GameserverConfigsFragment.class, false);
    }
    
    @Override
    public final void onError(final ApiClient apiClient, final VolleyError volleyError) {
        // A failed load hides the progress indicator, shows the error and keeps sharing disabled.
        this.hideProgress();
        ErrorHandler.showError(volleyError);
        if (this.shareItem != null) {
            this.shareItem.setEnabled(false);
            MainActivity.getCurrentInstance().invalidateOptionsMenu();
        }
        else {
            Log.w(this.TAG, "shared Element null. Can't enable button");
        }
    }
    
    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        // Positions from the list view include header views, which the adapter does not hold. With
        // the warning header added, a click at position 1 reads adapter item 0.
        int headerViewsCount = 0;
        if (this.listView != null && this.listView.getHeaderViewsCount() > 0) {
            headerViewsCount = this.listView.getHeaderViewsCount();
        }
        final int adapterPosition = position - headerViewsCount;
        final Object item = this.adapter.getItem(adapterPosition);
        // Only BaseEntry items with a listener react; any other item is ignored.
        if (item != null && item instanceof BaseEntry && ((BaseEntry)item).listener != null) {
            ((BaseEntry)item).listener.onClick(item);
        }
    }
    
    @Override
    public void onActivityCreated(final Bundle bundle) {
        super.onActivityCreated(bundle);
    }
    
    @Override
    public void onSaveInstanceState(final Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Only a GameserverConfigAdapter is saved. A null list or server is left out, and onCreate
        // then skips rebuilding the adapter.
        if (this.adapter != null && this.adapter instanceof GameserverConfigAdapter) {
            final GameserverConfigAdapter gameserverConfigAdapter = (GameserverConfigAdapter)this.adapter;
            if (gameserverConfigAdapter.configurations != null) {
                bundle.putParcelableArrayList("save.state.config.list", gameserverConfigAdapter.configurations);
            }
            if (gameserverConfigAdapter.gameserver != null) {
                bundle.putParcelable("save.state.gameserver", gameserverConfigAdapter.gameserver);
            }
        }
    }
    
    /**
     * Adds a header to the list telling a non-owner which rights they hold on the server; the
     * fragment is used only for its log tag. Nothing is added for the owner, or when the list
     * already has a header view, so repeated loads do not stack headers.
     */
    static void addWarningHeader(final GameserverConfigsFragment gameserverConfigsFragment, final FNPGameserver fnpGameserver, final StickyListHeadersListView stickyListHeadersListView) {
        if (!fnpGameserver.isOwner) {
            final View warningView = LayoutInflater.from(MainActivity.getCurrentInstance()).inflate(2130968639, null);
            if (warningView != null && stickyListHeadersListView != null && stickyListHeadersListView.getHeaderViewsCount() <= 0) {
                final TextView textView = (TextView)warningView.findViewById(2131427420);
                if (textView != null) {
                    // loadRights runs before any right is read, so the flags below reflect the
                    // server's loaded rights.
                    fnpGameserver.loadRights();
                    String rightsAfterCreate = "";
                    // Each granted right appends a new line with " - " and its label, in a fixed
                    // order. For example, with only the modify and stop rights the text becomes
                    // "\n - <modify label>\n - <stop label>".
                    if (fnpGameserver.serverCreateRight) {
                        final StringBuilder sb = new StringBuilder();
                        sb.append("");
                        sb.append("\n");
                        sb.append(" - ");
                        sb.append(MainActivity.getCurrentInstance().getString(2131099873));
                        rightsAfterCreate = sb.toString();
                    }
                    String rightsAfterModify = rightsAfterCreate;
                    if (fnpGameserver.getServerModifyRight()) {
                        final StringBuilder sb = new StringBuilder();
                        sb.append(rightsAfterCreate);
                        sb.append("\n");
                        sb.append(" - ");
                        sb.append(MainActivity.getCurrentInstance().getString(2131099874));
                        rightsAfterModify = sb.toString();
                    }
                    String rightsAfterRemove = rightsAfterModify;
                    if (fnpGameserver.getServerRemoveRight()) {
                        final StringBuilder sb = new StringBuilder();
                        sb.append(rightsAfterModify);
                        sb.append("\n");
                        sb.append(" - ");
                        sb.append(MainActivity.getCurrentInstance().getString(2131099876));
                        rightsAfterRemove = sb.toString();
                    }
                    String rightsAfterReset = rightsAfterRemove;
                    if (fnpGameserver.getServerResetRight()) {
                        final StringBuilder sb = new StringBuilder();
                        sb.append(rightsAfterRemove);
                        sb.append("\n");
                        sb.append(" - ");
                        sb.append(MainActivity.getCurrentInstance().getString(2131099877));
                        rightsAfterReset = sb.toString();
                    }
                    String rightsAfterRestart = rightsAfterReset;
                    if (fnpGameserver.getServerRestartRight()) {
                        final StringBuilder sb = new StringBuilder();
                        sb.append(rightsAfterReset);
                        sb.append("\n");
                        sb.append(" - ");
                        sb.append(MainActivity.getCurrentInstance().getString(2131099878));
                        rightsAfterRestart = sb.toString();
                    }
                    String rightsAfterStart = rightsAfterRestart;
                    if (fnpGameserver.getServerStartRight()) {
                        final StringBuilder sb = new StringBuilder();
                        sb.append(rightsAfterRestart);
                        sb.append("\n");
                        sb.append(" - ");
                        sb.append(MainActivity.getCurrentInstance().getString(2131099879));
                        rightsAfterStart = sb.toString();
                    }
                    String rightsAfterStop = rightsAfterStart;
                    if (fnpGameserver.getServerStopRight()) {
                        final StringBuilder sb = new StringBuilder();
                        sb.append(rightsAfterStart);
                        sb.append("\n");
                        sb.append(" - ");
                        sb.append(MainActivity.getCurrentInstance().getString(2131099880));
                        rightsAfterStop = sb.toString();
                    }
                    String rightsAfterSwitch = rightsAfterStop;
                    if (fnpGameserver.getSwitchConfigModeRight()) {
                        final StringBuilder sb = new StringBuilder();
                        sb.append(rightsAfterStop);
                        sb.append("\n");
                        sb.append(" - ");
                        sb.append(MainActivity.getCurrentInstance().getString(2131099881));
                        rightsAfterSwitch = sb.toString();
                    }
                    String rightsText;
                    // When no right was granted the text is still empty, and a single fallback
                    // line is appended instead.
                    if (!rightsAfterSwitch.isEmpty()) {
                        rightsText = rightsAfterSwitch;
                    }
                    else {
                        final StringBuilder sb = new StringBuilder();
                        sb.append(rightsAfterSwitch);
                        sb.append("\n");
                        sb.append(" - ");
                        sb.append(MainActivity.getCurrentInstance().getString(2131099875));
                        rightsText = sb.toString();
                    }
                    final StringBuilder sb = new StringBuilder();
                    // The rights list is appended after the text the layout's TextView already
                    // holds.
                    sb.append(textView.getText());
                    sb.append(rightsText);
                    final String headerText = sb.toString();
                    textView.setText(headerText);
                }
                // The header is added even when the layout has no such TextView; it then shows
                // only its own content.
                stickyListHeadersListView.addHeaderView(warningView);
            }
            else {
                // Logs the header view and the list view when either is null or the list already
                // has a header.
                final StringBuilder sb = new StringBuilder();
                sb.append("cant set  warning because view is null or listview not set");
                sb.append(warningView);
                sb.append(" ListView:");
                sb.append(stickyListHeadersListView);
                Log.w(gameserverConfigsFragment.TAG, sb.toString());
            }
        }
    }
}
