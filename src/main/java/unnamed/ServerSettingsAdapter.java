/*
 * Backs a sticky-header list of settings actions for one virtual server. The constructor builds
 * every row once as an ImageTextEntry that pairs an icon, a title and a shared header text with a
 * click action holding this adapter. The list methods then serve those rows by position. Header
 * ids and item ids come from each entry's hashes, and each entry draws its own row.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import de.seltevik.fournetplayersapp.R;
import de.seltevik.fournetplayersapp.model.server.FNPTeamspeak;

import java.util.ArrayList;
import java.util.List;
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public final class ServerSettingsAdapter extends BaseAdapter implements  StickyListHeadersAdapter {
    Context context;
    /**
     * Built from TeamspeakAdapter's name, so both adapters log under one tag.
     */
    public static String TAG = TeamspeakAdapter.class.getSimpleName();
    FNPTeamspeak server;
    /**
     * Filled only in the constructor and holding only ImageTextEntry rows, which the casts in
     * getHeaderView, getHeaderId, getItemId and getView rely on.
     */
    private List<BaseEntry> items;

    public ServerSettingsAdapter(Context context, FNPTeamspeak server) {
        this.context = context;
        this.server = server;
        //setup all group items
        String headerText = this.context.getString(R.string.ts_settings_group_header);
        // Every row below gets the one header text loaded just above.
        items = new ArrayList<>();

        //ServerGroups for this Virtual Server
        String title = this.context.getString(R.string.action_showGroups);
        // Every row uses the same icon, and the order of these add calls is the order shown on
        // screen.
        items.add(new ImageTextEntry(R.drawable.ic_group_config, title,
                headerText, new ServerGroupsHandler(this)));
        //BanlistReset for this Virtual Server
        title = this.context.getString(R.string.banlist_title);
        // The message text is handed to the action; SecurityResetAction below gets its own message
        // the same way.
        String msg = this.context.getString(R.string.banlist_msg);
        items.add(new ImageTextEntry(R.drawable.ic_group_config, title, headerText,
                new BanListResetAction(this, msg)));
        //TokenList verify for this Virtual Server
        title = this.context.getString(R.string.ts_token_verify);
        msg = this.context.getString(R.string.ts_token_verify_force);
        items.add(new ImageTextEntry(R.drawable.ic_group_config, title, headerText,
                new SecurityResetAction(this, msg)));
        //Host message mode reset for this Virtual Server
        title = this.context.getString(R.string.ts_settings_serverstop);
        String dialogTitle = this.context.getString(R.string.action_stopServer);
        String dialogMessage = this.context.getString(R.string.servershutdown_msg);
        String resetLabel = this.context.getString(R.string.password_reset);
        String successMessage = this.context.getString(R.string.pref_TsAdminPassword);
        // ConfirmDialogAction gets the title, the message, cancel as the negative label, the reset
        // label as the positive label and the success message.
        items.add(new ImageTextEntry(R.drawable.ic_group_config, title, headerText,
                new ConfirmDialogAction(this, dialogTitle, dialogMessage, this.context.getString(R.string.cancel), resetLabel, successMessage)));
        //Edit Reserved Slots for this Virtual Server
        title = this.context.getString(R.string.ts_settings_reserved_slots);
        items.add(new ImageTextEntry(R.drawable.ic_group_config, title, headerText,
                new EditReservedSlotsAction(this)));
        //Change ServerPassword for this Virtual Server
        title = this.context.getString(R.string.ts_server_password);
        items.add(new ImageTextEntry(R.drawable.ic_group_config, title, headerText,
                new ServerPasswordResetAction(this)));
        // restore backup for next time
        title = this.context.getString(R.string.ts_restore_time);
        items.add(new ImageTextEntry(R.drawable.ic_group_config, title, headerText,
                new RestoreTimeAction(this)));
        //list all groups
        title = this.context.getString(R.string.listGroupsTitle);
        items.add(new ImageTextEntry(R.drawable.ic_group_config, title, headerText,
                new ListGroupsAction(this)));
        //reset guest server group
        title = this.context.getString(R.string.pref_TsGuestSgroupTitle);
        items.add(new ImageTextEntry(R.drawable.ic_group_config, title, headerText,
                new GuestGroupResetDialogAction(this)));
    }

    /**
     * Fills a section_item header with the row's header text; position must be within 0 to
     * getCount()-1, since getItem reads the list directly.
     */
    @Override
    public final View getHeaderView(final int position, View convertView, ViewGroup parent) {
        ImageTextEntry item = (ImageTextEntry) this.getItem(position);
        SettingHeaderHolder holder;
        // Inflates the view and tags it with a holder only when nothing is recycled; a recycled
        // header view already carries its holder in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.section_item, parent, false);
            holder = new SettingHeaderHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SettingHeaderHolder) convertView.getTag();
        }
        holder.titleView.setText(item.headerText);
        return convertView;
    }

    @Override
    public final long getHeaderId(final int position) {
        ImageTextEntry item = (ImageTextEntry) this.getItem(position);
        // Rows with equal header hashes are grouped under one sticky header.
        return item.getHeaderHash();
    }

    @Override
    public final int getCount() {
        // Always nine, since the constructor adds nine rows and nothing else changes items.
        return this.items.size();
    }

    @Override
    public final Object getItem(final int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(final int position) {
        ImageTextEntry item = (ImageTextEntry) this.getItem(position);
        // Uses the entry's object hash as the id; hasStableIds keeps BaseAdapter's default of
        // false.
        return item.getObjectHash();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        ImageTextEntry item = (ImageTextEntry) this.getItem(position);
        // The entry inflates or reuses the row view itself.
        return item.getView(LayoutInflater.from(this.context), convertView, parent);
    }
}
