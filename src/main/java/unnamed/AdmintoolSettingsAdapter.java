/*
 * Feeds a sticky-header list with one switch row per admintool setting of a single game server,
 * all under one header. getView binds each setting to a recycled row and attaches a fresh
 * AdmintoolCheckedChangeListener. That listener reads context, settings and gameServerId from this
 * adapter to check conflicts and send requests.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import de.seltevik.fournetplayersapp.R;
import de.seltevik.fournetplayersapp.model.settings.FNPAdmintoolSetting;

import java.util.List;
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class AdmintoolSettingsAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    /**
     * The identifier-tag for logging-issues
     */
    public static String TAG = AdmintoolSettingsAdapter.class.getSimpleName();

    /**
     * These fields are package-visible so the change listener can build toasts and requests from
     * them. settings is the list given to the constructor, the same one the listener scans for
     * companion and enemy conflicts.
     */
    Context context;
    List<FNPAdmintoolSetting> settings;
    int gameServerId;

    public AdmintoolSettingsAdapter(Context context, List<FNPAdmintoolSetting> adminToolSettings, int gameServerId) {
        this.context = context;
        this.settings = adminToolSettings;
        this.gameServerId = gameServerId;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 11;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        TitleViewHolder holder = null;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.row_adapter_settings_header, parent, false);
            holder = new TitleViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (TitleViewHolder) convertView.getTag();
        }

        holder.titleView.setText("Admintools");

        return convertView;
    }

    /**
     * StickyListHeaders groups adjacent rows with equal header ids, so a constant id puts every
     * setting under the single "Admintools" header.
     */
    @Override
    public long getHeaderId(int position) {
        return 1002;
    }

    @Override
    public int getCount() {
        return settings.size();
    }

    @Override
    public Object getItem(int position) {
        return settings.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the settings' own ids rather than their positions.
        return ((FNPAdmintoolSetting) getItem(position)).settingId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        FNPAdmintoolSetting setting = (FNPAdmintoolSetting) this.getItem(position);
        SwitchHolder holder = null;
        if (convertView == null) {

            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.row_adapter_settings_item_boolean, parent, false);
            holder = new SwitchHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SwitchHolder) convertView.getTag();
        }

        // An empty or missing caption falls back to the option name.
        if (setting.caption != null && !setting.caption.isEmpty()) {
            holder.text.setText(setting.caption);
        } else {
            holder.text.setText(setting.optionName);
        }

        //reset listener before changing visuals!
        holder.switchControl.setOnCheckedChangeListener(null);
        // A recycled row still carries the listener of the setting it showed before. Without
        // detaching that listener, restoring this row's state would fire it and send a request for
        // the wrong setting.
        holder.switchControl.setCheckedWithoutAnimation(setting.active);
        // Settings without config show the book icon; those with config show the gear icon.
        if (setting.config == null || setting.config.isEmpty()) {
            holder.icon.setImageResource(R.drawable.ic_swipebox_book_text_opened);
        } else {
            holder.icon.setImageResource(R.drawable.ic_swipebox_gear_opened);
        }
        holder.switchControl.setOnCheckedChangeListener(new AdmintoolCheckedChangeListener(this,setting,holder));

        return convertView;
    }
}
