/*
 * Builds a fixed list of rows that describe one FNPConfiguration for a sticky-header list: info
 * rows, an action row with two buttons chosen by status, and an optional map-cycle row. Each row
 * is a BaseEntry that supplies its own view, header text and header hash, so the adapter mostly
 * delegates to the entry at a position. A button gets a click action only when the user owns the
 * configuration or holds the matching right; otherwise it gets another color and icon and a null
 * action. The click handlers keep this adapter, read config through it and call
 * notifyDataSetChanged after changing it.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import de.seltevik.fournetplayersapp.MainActivity;
import de.seltevik.fournetplayersapp.model.FNPConfiguration;

import java.util.ArrayList;
import java.util.List;
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class ConfigAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    /**
     * Tag for the error logs written by getContext and getItemViewType.
     */
    public static String TAG = ConfigAdapter.class.getSimpleName();
    /**
     * Rows in display order, built once by the constructor; every adapter method indexes into this
     * list.
     */
    private List<BaseEntry> items;
    FNPConfiguration config;
    /**
     * Null until set by the constructor or filled lazily by getContext.
     */
    private Context context = null;

    /**
     * Falls back to MainActivity's current instance when no context was passed and caches it; if
     * that is null too, it logs an error and returns null.
     */
    final Context getContext() {
        if(context == null) {
            context = MainActivity.getCurrentInstance();
        }
        if(context == null){
            Log.e(TAG, "Context not set!");
        }
        return context;
    }

    public ConfigAdapter(Context context, FNPConfiguration inConfig){
        this.context = context;
        this.config = inConfig;
        // Without a context the constructor returns before any row is built, since every label
        // below comes from string resources.
        if(getContext() == null){return;}

        final String infoHeader = getContext().getString(2131099722);
        final String statusDesc = getContext().getString(2131099721);
        final String serverNameDesc = getContext().getString(2131099714);
        final String modDesc = getContext().getString(2131099715);
        final String portDesc = getContext().getString(2131099716);
        final String configNameDesc = getContext().getString(2131099718);
        final String configTypeDesc = getContext().getString(2131099719);
        final String actionsHeader = getContext().getString(2131099717);
        final String mapCycleHeader = getContext().getString(2131099720);
        final String restartDesc = getContext().getString(2131099908);
        final String buttonStopDesc = getContext().getString(2131099914);
        final String buttonDeleteDesc = getContext().getString(2131099905);
        final String buttonStartDesc = getContext().getString(2131099911);

        items = new ArrayList<BaseEntry>();

        // Info rows all take infoHeader as their last argument, the action row takes actionsHeader,
        // and the map-cycle row takes mapCycleHeader.
        items.add(new MasterDetailEntry(statusDesc, FNPConfiguration.getStatusLabel(this.config.status), null, infoHeader));
        // Non-string values go through String.valueOf, so an id of 7 shows as "7".
        items.add(new MasterDetailEntry("ID", String.valueOf(this.config.id), null, infoHeader));
        items.add(new MasterDetailEntry(modDesc, this.config.mod, null, infoHeader));
        items.add(new MasterDetailEntry(serverNameDesc, this.config.game, null, infoHeader));
        items.add(new MasterDetailEntry(configNameDesc, this.config.name, null, infoHeader));
        items.add(new MasterDetailEntry(portDesc, String.valueOf(this.config.port), null, infoHeader));
        items.add(new MasterDetailEntry(configTypeDesc, this.config.basic ? "Basic" : "Advanced", null, infoHeader));
        // Only status 2 and status 4 add an action row; any other status shows just the info rows
        // and, when present, the map-cycle row.
        if(this.config.status == 2){
            int restartColor;
            int restartIcon;
            ClickAction restart;
            // Ownership alone enables a button; otherwise the matching right is needed. A disabled
            // button gets another color and icon and a null action.
            if(this.config.isOwner || this.config.getServerResetRight()){
                restartColor = 2131361830;
                restartIcon = 2130837608;
                restart = new RestartClickHandler(this);
            }else{
                restartColor = 2131361829;
                restartIcon = 2130837609;
                restart = null;
            }

            int stopColor;
            int stopIcon;
            ClickAction stop;
            if(this.config.isOwner || this.config.getServerStopRight()){
                stopColor = 2131361826;
                stopIcon = 2130837612;
                stop = new StopClickHandler(this);
            }else{
                stopColor = 2131361829;
                stopIcon = 2130837613;
                stop = null;
            }

            items.add(new TwoButtonEntry(restartColor, restartIcon, restart, restartDesc, stopColor, stopIcon, stop, buttonStopDesc, actionsHeader));

        }else if (this.config.status == 4){
            int startColor;
            int startIcon;
            ClickAction start;
            if(this.config.isOwner || this.config.getServerStartRight()){
                startColor = 2131361822;
                startIcon = 2130837610;
                start = new StartClickHandler(this);
            }else{
                startColor = 2131361829;
                startIcon = 2130837611;
                start = null;
            }
            int deleteColor;
            int deleteIcon;
            ClickAction delete;
            if(this.config.isOwner || this.config.getServerRemoveRight()){
                deleteColor = 2131361826;
                deleteIcon = 2130837599;
                delete = new DeleteClickHandler(this);
            }else{
                deleteColor = 2131361829;
                deleteIcon = 2130837600;
                delete = null;
            }
            items.add(new TwoButtonEntry(startColor, startIcon, start, buttonStartDesc, deleteColor, deleteIcon, delete, buttonDeleteDesc, actionsHeader));
        }
        // The map-cycle row needs both hasMapCycle and basic; its label is upper-cased, and a
        // click opens MapCycleFragment through SubConfigClickHandler.
        if(this.config.hasMapCycle && this.config.basic){

            items.add(new ImageTextEntry(2130837621, getContext().getString(2131099713).toUpperCase(), mapCycleHeader, new SubConfigClickHandler(this)));

        }
    }

    /**
     * Three row kinds: two-button, master-detail and image-text entries.
     */
    @Override
    public int getViewTypeCount(){
        return 3;
    }

    /**
     * Maps the entry's own view type to a fixed code per entry class; an unknown type is logged
     * and given the image-text code.
     */
    @Override
    public int getItemViewType(int position) {
        final BaseEntry entry = (BaseEntry) getItem(position);
        final int retval;
        if (entry.getViewType() == TwoButtonEntry.VIEW_TYPE) {
            retval = 8;
        } else if (entry.getViewType() == MasterDetailEntry.VIEW_TYPE) {
            retval = 9;
        } else if (entry.getViewType() == ImageTextEntry.VIEW_TYPE) {
            retval = 10;
        }else{
            Log.e(TAG, "found unmatching Viewtype! Error:" + entry);
            Log.e(TAG, "found unmatching Viewtype! Error:" + entry);
            retval = 10;
        }
        return retval;
    }

    /**
     * View-holder reuse: a header view is inflated and tagged with a new holder only when none is
     * recycled, and its title is set from the row's header text on every call.
     */
    @Override
    public final View getHeaderView(int position, View convertView, ViewGroup parent) {
        TitleViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(2130968611, parent, false);
            holder = new TitleViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (TitleViewHolder) convertView.getTag();
        }
        final BaseEntry entry = (BaseEntry) getItem(position);
        holder.titleView.setText(entry.headerText);
        return convertView;
    }

    /**
     * Rows with equal header ids share one sticky header; the id is the entry's header hash
     * widened to long.
     */
    @Override
    public final long getHeaderId(int position) {
        return (long) ((BaseEntry) getItem(position)).getHeaderHash();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, which stay stable because the row list is not changed after
        // construction.
        return (long) position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each entry builds or recycles its own view from convertView, using an inflater bound to
        // the adapter's context.
        return ((BaseEntry) getItem(position)).getView(LayoutInflater.from(getContext()), convertView, parent);
    }
}
