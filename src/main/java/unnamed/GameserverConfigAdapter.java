/*
 * Feeds a sticky-header list with a gameserver's details followed by its configurations. When a
 * gameserver is given, the constructor fills headerItems with entries for IP address, server id,
 * restart time, DNS alias and a settings link; these take the first positions, and the
 * configurations follow, sorted active first. Every position method splits at headerItems.size():
 * below it they defer to the header entries, at or above it they index configurations after
 * subtracting that size. getHeaderId groups rows into settings, active and inactive sections, and
 * the listeners created here and in getView change this adapter's data and call
 * notifyDataSetChanged.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import de.seltevik.fournetplayersapp.MainActivity;
import de.seltevik.fournetplayersapp.R;
import de.seltevik.fournetplayersapp.model.FNPConfiguration;
import de.seltevik.fournetplayersapp.model.server.FNPGameserver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class GameserverConfigAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    /**
     * Log tag used here and by the listener classes of this package.
     */
    public static String TAG = GameserverConfigAdapter.class.getSimpleName();

    /**
     * Set in the constructor unless context is null; the listeners use its context for toasts,
     * dialogs, fragment transactions and API calls.
     */
    LayoutInflater inflater;
    /**
     * Rows shown after the header entries, each at list position headerItems.size() plus its
     * index.
     */
    public ArrayList<FNPConfiguration> configurations = new ArrayList<FNPConfiguration>();
    /**
     * May stay null; getView then shows only the port and nobody counts as owner.
     */
    public FNPGameserver gameserver;
    /**
     * Header entries at the first positions; empty when no gameserver is passed, so the list then
     * starts with the configurations.
     */
    EntryList headerItems = new EntryList();

    public final static String TRACKED_NAME = "AllGSConfigurationsOverview";

    public GameserverConfigAdapter(Context context, Collection<FNPConfiguration> items, FNPGameserver mGameserver) {
        // A null context returns early, leaving inflater unset and configurations empty while
        // headerItems keeps its empty default.
        if (context == null) {
            Log.e(TAG, "Context not set. Aborting");
            return;
        }

        if (mGameserver != null) {
            gameserver = mGameserver;
        }

        // Header entries in display order: IP address, server id, restart time, DNS alias, then
        // the settings link.
        if (mGameserver != null) {
            headerItems.clear();
            headerItems.add(new MasterDetailEntry(MainActivity.getCurrentInstance().getString(R.string.label_ip_address), gameserver.ipAddress));
            headerItems.add(new MasterDetailEntry(MainActivity.getCurrentInstance().getString(R.string.lable_server_id), String.valueOf(gameserver.serverId)));
            // Only a restart time of exactly 8 characters gets a tappable entry; any other value
            // shows a placeholder entry without a listener.
            if (!gameserver.restartTime.isEmpty() && gameserver.restartTime.length() == 8) {
                final String timeSuffix = MainActivity.getCurrentInstance().getString(R.string.label_UTC_time_suffix);
                final String title = MainActivity.getCurrentInstance().getString(R.string.label_restart_time);
                MasterDetailEntry startItem = new MasterDetailEntry(title, gameserver.restartTime + timeSuffix, null);
                headerItems.add(startItem);
                // The requester keeps startItem and the suffix so a time chosen later can be
                // written back as this entry's detail.
                startItem.listener = new RestartTimesRequester(this, startItem, timeSuffix);
            } else {
                final String timeSuffix = MainActivity.getCurrentInstance().getString(R.string.label_UTC_time_suffix);
                final String title = MainActivity.getCurrentInstance().getString(R.string.label_restart_time);
                headerItems.add(new MasterDetailEntry(title, "--.-- " + timeSuffix));
            }
            // The entry shows the full DNS name, and its listener receives the entry itself so a
            // changed alias can update this detail.
            MasterDetailEntry dnsItem = new MasterDetailEntry("DNS", gameserver.alias + ".gsdns.example", new WeakReference(gameserver.alias));
            dnsItem.listener = new DnsSettingClickCallback(this, dnsItem);
            headerItems.add(dnsItem);
            // The last header entry opens the gameserver settings screen.
            headerItems.add(new ImageTextEntry(MainActivity.getCurrentInstance().getString(R.string.label_gameserver_settings), new FtpSettingCallback(this)));

        }

        inflater = LayoutInflater.from(context);
        // A null collection leaves the list empty.
        if (items != null) {
            configurations.addAll(items);
            // sort active configurations first, each group by descending id
            Collections.sort(configurations, new ConfigurationComparator(this));
        }
    }

    /**
     * Builds the sticky section title for a position, choosing it through getHeaderId; a recycled
     * view reuses the TitleViewHolder kept in its tag.
     */
    @Override
    public final View getHeaderView(int position, View convertView, ViewGroup parent) {
        TitleViewHolder holder;
        // debug message is only built, not logged; the item is still looked up
        new StringBuilder("getHeaderView: Position:").append(position).append(" Item:").append(getItem(position));

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.header_item_base_t, parent, false);
            holder = new TitleViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (TitleViewHolder) convertView.getTag();
        }

        String headerText;
        // For example, with five header entries, a status 2 configuration at position 5 has header
        // id 0 and gets the active title.
        switch ((int) getHeaderId(position)) {
            case 0:
                headerText = MainActivity.getCurrentInstance().getString(R.string.title_active_configurations);
                break;
            case 1:
                headerText = MainActivity.getCurrentInstance().getString(R.string.title_inactive_configurations);
                break;
            case 2:
            default:
                headerText = MainActivity.getCurrentInstance().getString(R.string.title_settings);
                break;
        }
        holder.titleView.setText(headerText);

        return convertView;
    }

    /**
     * Section keys for the sticky list: 2 for every header entry, 0 for configurations with status
     * 2, 1 for all other statuses; the constructor's sort puts the status 2 rows first so the
     * sections start out in order.
     */
    @Override
    public final long getHeaderId(int position) {
        if (position < headerItems.size())
            return 2;
        else {
            FNPConfiguration item = (FNPConfiguration) getItem(position);
            if (item.status == 2) {
                // active config
                return 0;
            } else {
                // inactive config
                return 1;
            }
        }
    }

    /**
     * Header entries plus configurations, counted in that order.
     */
    @Override
    public int getCount() {
        return configurations.size() + headerItems.size();
    }

    /**
     * Maps a list position to a header entry or a configuration: with 5 header entries, position 3
     * gives headerItems.get(3) and position 7 gives configurations.get(2); a position past both
     * lists logs an error and returns null.
     */
    @Override
    public Object getItem(int position) {
        Object item = null;
        if (position < headerItems.size()) {
            item = headerItems.get(position);
        } else {
            int mPos = position - headerItems.size();
            if (mPos >= configurations.size()) {
                Log.e(TAG, "Position exceeds Array Size " + mPos + " StatusList: " + configurations.size());
            } else {
                item = configurations.get(mPos);
            }
        }
        return item;
    }

    /**
     * Header entries take their type from EntryList.getViewType, configurations type 0; Android
     * requires each returned type to lie from 0 to getViewTypeCount() minus 1.
     */
    @Override
    public int getItemViewType(int position) {
        Object item = getItem(position);
        if (item instanceof BaseEntry) {
            return headerItems.getViewType(position);
        } else {
            // only 1 view type exists at this point
            return 0;
        }
    }

    /**
     * Android sizes its view recycler by this count, so it has to exceed every value
     * getItemViewType returns.
     */
    @Override
    public int getViewTypeCount() {
        return 5;
    }

    /**
     * Header entries are identified by getObjectHash, configurations by their id field.
     */
    @Override
    public long getItemId(int position) {
        long id;
        Object item = getItem(position);
        if (item instanceof BaseEntry) {
            id = ((BaseEntry) item).getObjectHash();
        } else {
            id = ((FNPConfiguration) getItem(position)).id;
        }

        return id;
    }

    /**
     * Header positions are drawn by the entry itself; configuration rows get name, game, address,
     * status colours, two action buttons and the cover image.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ConfigViewHolder holder;
        // debug message is only built, not logged; the tag of a recycled view is still read
        new StringBuilder("getView: Position:").append(position).append(" View:")
                .append(convertView != null ? convertView.getTag().getClass().getSimpleName() : "").append(" StatusList")
                .append(headerItems.size()).append(" ServerConfig").append(configurations.size());

        if (position < headerItems.size()) {
            return ((BaseEntry) getItem(position)).getView(inflater, convertView,
                parent);
        } else {
            // The holder lives in the view's tag, so findViewById runs only once per inflated row.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.configuration_item_base_t, parent, false);
                holder = new ConfigViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ConfigViewHolder) convertView.getTag();
            }

            FNPConfiguration item = (FNPConfiguration) getItem(position);


            // A null name or game leaves the text the view already had.
            if (item != null && item.name != null) {
                holder.nameView.setText(item.name);
            }
            if (item != null && item.game != null) {
                holder.descriptionView.setText(item.game);
            }
            // Without a gameserver the IP part is left out and only the port is shown.
            if (gameserver != null) {
                holder.addressView.setText("IP:" + gameserver.ipAddress + " Port:" + item.port);
            } else {
                holder.addressView.setText("Port:" + item.port);
            }

            // Owners get every action whatever the per-configuration rights below say.
            boolean isOwner = gameserver != null && gameserver.isOwner;

            // Status 2 rows get restart and stop buttons, all other statuses start and delete;
            // each button is live only with ownership or the matching right.
            if (item.status == 2) {

                holder.rowView.setBackgroundColor(inflater.getContext().getResources()
                    .getColor(R.color.config_online_bg));

                if (isOwner || item.getServerRestartRight()) {
                    holder.primaryButton.setTextColor(inflater.getContext().getResources()
                        .getColor(R.color.config_online_fg));

                    holder.primaryButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_refresh_l2, 0, 0, 0);
                    holder.primaryButton.setOnClickListener(new ConfigRestartClickListener(this, item));
                } else {
                    holder.primaryButton.setTextColor(inflater.getContext().getResources()
                        .getColor(R.color.config_deleted));
                    holder.primaryButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_refresh_faded, 0, 0, 0);
                    // A disabled button gets a faded icon and no listener; clearing it matters
                    // because a recycled row may still hold the listener of the row it showed
                    // before.
                    holder.primaryButton.setOnClickListener(null);
                }

                holder.primaryButton.setText(R.string.label_restart);

                if (isOwner || item.getServerStopRight()) {
                    holder.secondaryButton.setTextColor(inflater.getContext().getResources()
                        .getColor(R.color.config_stopped_bg));
                    holder.secondaryButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_stop_l2, 0, 0, 0);
                    holder.secondaryButton.setOnClickListener(new ConfigStopClickListener(this, item));
                } else {
                    holder.secondaryButton.setTextColor(inflater.getContext().getResources()
                        .getColor(R.color.config_deleted));
                    holder.secondaryButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_stop_faded, 0, 0, 0);
                    holder.secondaryButton.setOnClickListener(null);
                }
                holder.secondaryButton.setText(R.string.label_stop);
            } else {
                holder.rowView.setBackgroundColor(inflater.getContext().getResources()
                    .getColor(R.color.config_stopped_bg));

                if (isOwner || item.getServerStartRight()) {
                    holder.primaryButton.setTextColor(inflater.getContext().getResources()
                        .getColor(R.color.config_online_bg));
                    holder.primaryButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_play_l2, 0, 0, 0);
                    holder.primaryButton.setOnClickListener(new ConfigStartClickListener(this, item));
                } else {
                    holder.primaryButton.setTextColor(inflater.getContext().getResources()
                        .getColor(R.color.config_deleted));
                    holder.primaryButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_play_faded, 0, 0, 0);
                    holder.primaryButton.setOnClickListener(null);
                }

                holder.primaryButton.setText(R.string.label_start);

                if (isOwner || item.getServerRemoveRight()) {
                    holder.secondaryButton.setTextColor(inflater.getContext().getResources()
                        .getColor(R.color.config_stopped_bg));
                    holder.secondaryButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_delete_l2, 0, 0, 0);
                    holder.secondaryButton.setOnClickListener(new ConfigDeleteClickListener(this, item));
                } else {
                    holder.secondaryButton.setTextColor(inflater.getContext().getResources()
                        .getColor(R.color.config_deleted));
                    holder.secondaryButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_delete_faded, 0, 0, 0);
                    holder.secondaryButton.setOnClickListener(null);
                }
                holder.secondaryButton.setText(R.string.label_delete);
            }

            // Loads the cover asynchronously into the icon; on failure ImageErrorListener puts in
            // a placeholder.
            ImageLoader.getInstance().
                displayImage(item.cover, new ImageViewAware(holder.iconView), new ImageErrorListener(this));

            // The row listener is replaced on every bind so a recycled row opens the configuration
            // it now shows.
            convertView.setOnClickListener(new ConfigurationClickListener(this, item));

            return convertView;
        }
    }
}
