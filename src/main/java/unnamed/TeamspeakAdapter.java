/*
 * Backs a sticky-header list for one server. A status section of entries built from the server's
 * details comes first, followed by a viewer section holding the channel and client tree flattened
 * into rows. Positions below statusItems.size() map to status entries and the rest map into
 * clientItems, and getHeaderId, getItem, getItemViewType and getView all follow that split.
 * setServer rebuilds the status section and setTree replaces the tree rows, each then notifying
 * the list.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import de.seltevik.fournetplayersapp.R;
import de.seltevik.fournetplayersapp.model.server.FNPTeamspeak;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class TeamspeakAdapter extends BaseAdapter implements  StickyListHeadersAdapter {
    Context context;
    public static String TAG = TeamspeakAdapter.class.getSimpleName();
    public FNPTeamspeak server;
    /**
     * Holds the root passed to setTree; the tree rows are built from it at that moment.
     */
    private TsChannel tree = null;
    //general status information for this server; its view types start at 1, tree rows use 0
    EntryList statusItems = new EntryList((byte) 0);
    //contains the client tree of the server and all channels
    private ArrayList<TsItem> clientItems = new ArrayList<>();

    /**
     * Leaves server null and both sections empty until setServer and setTree are called.
     */
    public TeamspeakAdapter(Context context) {
        this.context = context;
    }

    public TeamspeakAdapter(Context context, FNPTeamspeak server) {
        this.context = context;
        setServer(server);
    }

    /**
     * Clears and rebuilds the status rows: name, IP, port, an optional DNS row and the advanced
     * settings entry. A null server leaves the status section empty and invalidates the list
     * instead of refreshing it.
     */
    public final void setServer(FNPTeamspeak server) {
        this.server = server;
        statusItems.clear();
        if (server != null) {
            String sectionString = context.getString(R.string.ts_viewer_status_header);
            String settingsHeader = context.getString(R.string.tsOAuthMissing);
            statusItems.add(new MasterDetailEntry(context.getString(R.string.pref_TsServername),
                    server.serverName, new WeakReference<CharSequence>(server.serverName), sectionString));
            statusItems.add(new MasterDetailEntry(context.getString(R.string.pref_TsServerIP),
                    server.ipAddress, null, sectionString));
            statusItems.add(new MasterDetailEntry(context.getString(R.string.pref_TsServerPort),
                    String.valueOf(server.port), null, sectionString));
            // The DNS row is added only when ts3DnsEnabled is set and at least one zone exists,
            // since SelectDnsHandler offers a choice among those zones.
            if (this.server.ts3DnsEnabled && this.server.availableDnsZones.size() > 0) {
                MasterDetailEntry dnsEntry = new MasterDetailEntry(
                        context.getString(R.string.pref_TsDnsName),
                        server.getFullDnsName(),
                        new WeakReference<CharSequence>(server.getFullDnsName()),
                        sectionString);
                // The listener is attached after construction because SelectDnsHandler needs the
                // entry itself to update its detail later.
                dnsEntry.listener = new SelectDnsHandler(this, dnsEntry);
                statusItems.add(dnsEntry);
            }
            statusItems.add(new ImageTextEntry(R.drawable.ic_server_config,
                    context.getString(R.string.ts_viewer_adv_settings),
                    settingsHeader, new OpenSettingsHandler(this)));
        }
        if (server != null)
            notifyDataSetChanged();
        else
            notifyDataSetInvalidated();
    }

    /**
     * Replaces the whole tree section. chan must not be null, because addTreeNodes sets root.id
     * and root.parentId.
     */
    public final void setTree(TsChannel chan) {
        tree = chan;
        // Cleared first because addTreeNodes inserts each node at its id, which only lines up with
        // appending on an empty list.
        clientItems.clear();
        addTreeNodes(tree, 0, 0, clientItems); //flattens the channel tree into clientItems
        notifyDataSetChanged();
    }

    /****** StickyListHeadersAdapter implementation ******/

    @Override
    public final View getHeaderView(final int position, View convertView, ViewGroup parent) {
        Object item = getItem(position);
        TitleViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.section_item, parent, false);
            holder = new TitleViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (TitleViewHolder) convertView.getTag();
        }
        // The header text comes from the section id, not from the item; getHeaderId only yields 0
        // or 1.
        int headerId = (int) getHeaderId(position);
        String result;
        switch (headerId) {
            case 0: result = "Status"; break;
            case 1: result = "Teamspeak Viewer"; break;
            default: result = "-"; break;
        }
        holder.titleView.setText(result);
        return convertView;
    }

    /**
     * Section id 0 for status rows and 1 for every tree row; e.g. with 5 status rows, position 5
     * is the first tree row and gets 1.
     */
    @Override
    public final long getHeaderId(final int position) {
        if (position < statusItems.size()) return 0;
        else return 1;
    }

    /****** BaseAdapter implementation ******/

    @Override
    public int getCount() {
        return statusItems.size() + clientItems.size();
    }

    /**
     * Maps a list position to its section: e.g. with 5 status rows and 10 tree rows, position 7
     * returns clientItems.get(2), while position 15 or more logs and returns null.
     */
    @Override
    public Object getItem(int position) {
        Object returnValue;
        if (position < statusItems.size()) {
            returnValue = statusItems.get(position); //get status item
        } else if (position < statusItems.size() + clientItems.size()) {
            position -= statusItems.size();
            returnValue = clientItems.get(position); //get channel or client item
        } else {
            Log.e(TAG, "Object not found for Position:" + position);
            returnValue = null;
        }

        return returnValue;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * getItemViewType must stay within 0 to 2; tree rows use 0, leaving 1 and 2 for status
     * entries.
     */
    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getItem(position);
        if (item instanceof BaseEntry) {
            // Status rows fill the first positions, so the adapter position is also the entry's
            // index in statusItems.
            return statusItems.getViewType(position);
        } else {
            return 0;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        Object item = getItem(position);
        if (item instanceof BaseEntry) {
            return ((BaseEntry) item).getView(LayoutInflater.from(context), convertView, parent);
        } else {
            ViewHolder holder;
            // A convertView passed in here comes from a type-0 row, so its tag holds a ViewHolder.
            if(convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.listitem_tsitem, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            //get second item
            Object data = getItem(position);
            if (!(data instanceof TsItem)) {
                Log.e(TAG, "found wrong type!" + data);
                return convertView;
            }
            TsItem tsItem = (TsItem) data;
            // parentId holds the nesting depth set by addTreeNodes, and the number of visible
            // signal bars equals that depth capped at five; e.g. a client inside a channel under
            // the root has depth 2 and shows bars 1 and 2, while the root channel shows none.
            if (tsItem.parentId == 0) {
                holder.signalBar1.setVisibility(View.GONE);
                holder.signalBar2.setVisibility(View.GONE);
                holder.signalBar3.setVisibility(View.GONE);
                holder.signalBar4.setVisibility(View.GONE);
                holder.signalBar5.setVisibility(View.GONE);
            } else if (tsItem.parentId == 1) {
                holder.signalBar1.setVisibility(View.VISIBLE);
                holder.signalBar2.setVisibility(View.GONE);
                holder.signalBar3.setVisibility(View.GONE);
                holder.signalBar4.setVisibility(View.GONE);
                holder.signalBar5.setVisibility(View.GONE);
            } else if (tsItem.parentId == 2) {
                holder.signalBar1.setVisibility(View.VISIBLE);
                holder.signalBar2.setVisibility(View.VISIBLE);
                holder.signalBar3.setVisibility(View.GONE);
                holder.signalBar4.setVisibility(View.GONE);
                holder.signalBar5.setVisibility(View.GONE);
            } else if (tsItem.parentId == 3) {
                holder.signalBar1.setVisibility(View.VISIBLE);
                holder.signalBar2.setVisibility(View.VISIBLE);
                holder.signalBar3.setVisibility(View.VISIBLE);
                holder.signalBar4.setVisibility(View.GONE);
                holder.signalBar5.setVisibility(View.GONE);
            } else if (tsItem.parentId == 4) {
                holder.signalBar1.setVisibility(View.VISIBLE);
                holder.signalBar2.setVisibility(View.VISIBLE);
                holder.signalBar3.setVisibility(View.VISIBLE);
                holder.signalBar4.setVisibility(View.VISIBLE);
                holder.signalBar5.setVisibility(View.GONE);
            } else if (tsItem.parentId >= 5) {
                holder.signalBar1.setVisibility(View.VISIBLE);
                holder.signalBar2.setVisibility(View.VISIBLE);
                holder.signalBar3.setVisibility(View.VISIBLE);
                holder.signalBar4.setVisibility(View.VISIBLE);
                holder.signalBar5.setVisibility(View.VISIBLE);
            }
            if (data instanceof TsChannel) {
                TsChannel tsChannel = (TsChannel)data;
                holder.label.setText(tsChannel.name);
                // needsPassword and isDefault may be null, which counts as false.
                if (tsChannel.needsPassword != null && tsChannel.needsPassword) {
                    holder.icon.setImageResource(R.drawable.ic_ts_channel_passwd);
                } else {
                    holder.icon.setImageResource(R.drawable.ic_ts_channel);
                }
                if (tsChannel.isDefault != null && tsChannel.isDefault) {
                    holder.statusIcon.setImageResource(R.drawable.ic_ts_default);
                } else {
                    // Cleared explicitly because a recycled view may still show the default icon
                    // from another channel.
                    holder.statusIcon.setImageDrawable(null);
                }
            } else if (data instanceof TsClient) {
                TsClient tsClient = (TsClient) data;
                holder.label.setText(tsClient.name);
                holder.icon.setImageResource(R.drawable.ic_ts_user);
                // Clients have no status icon; clearing it removes one left behind by a recycled
                // channel row.
                holder.statusIcon.setImageDrawable(null);
            }
        }
        return convertView;
    }


    /**
     * Walks the tree depth first, giving each node a running id and its depth: the channel first,
     * then its clients in order, then each child channel's subtree. It returns the last id used.
     * E.g. a root with two clients and one child channel holding one client yields root 0 at depth
     * 0, clients 1 and 2 at depth 1, the child channel 3 at depth 1 and its client 4 at depth 2,
     * returning 4.
     */
    private int addTreeNodes(TsChannel root, int currentDepth, int currentId, ArrayList<TsItem> target) {
        // Adding at index currentId appends, because ids run without gaps from 0 on a list setTree
        // has just cleared; a null target only numbers the nodes.
        if (target != null) target.add(currentId, root);
        root.id = currentId;
        // parentId receives the depth, not the parent's id, and getView reads it as depth.
        root.parentId = currentDepth;
        int lastId = currentId;

        //client nodes in this channel need to be after channel node (they are stored in separate lists)
        if (root.childClients != null) {
            for (TsClient client : root.childClients) {
                client.id = ++lastId;
                client.parentId = currentDepth + 1;
                if (target != null) target.add(client.id, client);
            }
        }

        if (root.childChannels != null) {
            for (TsChannel child : root.childChannels) {
                // The child's subtree starts right after the last id used so far, and its returned
                // id becomes the new high mark for the next sibling.
                lastId = addTreeNodes(child, currentDepth + 1, lastId + 1, target);
            }
        }
        return lastId;
    }


}
