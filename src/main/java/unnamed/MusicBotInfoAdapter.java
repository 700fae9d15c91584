/*
 * Builds a fixed list of info and control rows for one music bot and serves them to a
 * sticky-header list. The constructor reads the bot model once and turns it into BaseEntry rows;
 * some rows carry ClickAction handlers that edit the address and passwords or toggle query login.
 * Each row supplies its own view, header text and header id. Handlers reach back through the
 * package fields bot, context and rows, and a saved address change calls notifyDataSetChanged to
 * redraw the list.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import de.seltevik.fournetplayersapp.MainActivity;
import de.seltevik.fournetplayersapp.R;
import de.seltevik.fournetplayersapp.model.server.FNPMusicBot;
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class MusicBotInfoAdapter extends BaseAdapter implements StickyListHeadersAdapter {

  public static String TAG = MusicBotInfoAdapter.class.getSimpleName();
  final String changesSavedText;
  /**
   * These handlers are built in field initializers, which run before the constructor body, so they
   * already exist when the rows below receive them.
   */
  ClickAction addressListener = new MusicBotAddressListener(this);
  ClickAction enabledListener = new QueryPortToggleHandler(this);
  ClickAction passwordListener = new UserPasswordEditHandler(this);
  ClickAction adminPasswordListener = new AdminPasswordEditHandler(this);
  FNPMusicBot bot;
  EntryList rows = new EntryList();
  Context context;

  /**
   * MainActivity.getCurrentInstance() must return an instance at this point, because every label
   * is read from it rather than from the context argument.
   */
  public MusicBotInfoAdapter(final Context context, final FNPMusicBot bot) {

    // Toast text after a save. The local title below is the section header.
    this.changesSavedText = MainActivity.getCurrentInstance().getString(R.string.bot_changes_saved);

    this.bot = bot;
    this.context = context;

    final String statusLabel = MainActivity.getCurrentInstance().getString(R.string.botstatus);
    final String title = MainActivity.getCurrentInstance().getString(R.string.info_title);
    final String botTitle = MainActivity.getCurrentInstance().getString(R.string.botctrl);
    final String ipLabel = MainActivity.getCurrentInstance().getString(R.string.bot_ip_label);
    final String portLabel = MainActivity.getCurrentInstance().getString(R.string.bot_port_label);
    final String queryLabel = MainActivity.getCurrentInstance().getString(R.string.query_enabled);
    final String serverLabel = MainActivity.getCurrentInstance().getString(R.string.bot_server);

    final String localhost = MainActivity.getCurrentInstance()
        .getString(R.string.this_server);

    final String userPassword = MainActivity.getCurrentInstance().getString(R.string
        .bot_password_label);
    final String adminPassword = MainActivity.getCurrentInstance().getString(R.string
        .bot_admin_label);
    final String startLabel = MainActivity.getCurrentInstance().getString(R.string.startbot);
    final String stopLabel = MainActivity.getCurrentInstance().getString(R.string.stopbot);
    final String restartLabel = MainActivity.getCurrentInstance().getString(R.string.restartbot);

    // The field initializer has already created rows, so construction takes the clear branch.
    if (rows == null) {

      rows = new EntryList();

    } else {

      rows.clear();

    }

    // Every row up to the web interface row uses the info title as its header text. The control
    // row uses the bot-control title instead.
    rows.add(new MasterDetailEntry(statusLabel, FNPMusicBot.getStatusLabel(this.bot.status),
        null, title, (byte) 0));
    rows.add(new MasterDetailEntry(ipLabel, this.bot.botIp, null, title, (byte) 0));
    rows.add(new MasterDetailEntry(portLabel, String.valueOf(this.bot.botPort), null, title,
        (byte) 0));
    rows.add(new CheckboxEntry(queryLabel, this.bot.queryLogin, title, enabledListener));

    // the local default address is shown with a readable label
    if (this.bot.server.equals("127.0.0.1:9987")) {
      rows.add(new MasterDetailEntry(R.drawable.ic_mode_edit, serverLabel, localhost, title,
          addressListener));
    } else {
      rows.add(new MasterDetailEntry(R.drawable.ic_mode_edit, serverLabel, this.bot.server, title,
          addressListener));
    }

    rows.add(new MasterDetailEntry(R.drawable.ic_mode_edit, userPassword, MainActivity
        .maskMiddle(this.bot.userPassword), title, passwordListener));

    rows.add(new MasterDetailEntry(R.drawable.ic_mode_edit, adminPassword, MainActivity
        .maskMiddle(this.bot.adminPassword), title, adminPasswordListener));

    rows.add(new MasterDetailEntry(R.drawable.ic_extlink, "Webinterface", this.bot.webUrl,
        title, new OpenWebsiteHandler(this)));

    // Status 1 gets restart and stop buttons. Status 0 gets a start button with an empty second
    // slot (icon -1, no-op handler). Any other status adds no control row, leaving 8 rows instead
    // of 9.
    if (this.bot.status == 1) {
      rows.add(new TwoButtonEntry(R.color.main_action_dark, R.drawable.ic_restart_cmd,
          new RestartBotHandler(this), restartLabel, R.color.server_status_offline,
          R.drawable.ic_poweroff_cmd, new StopBotHandler(this), stopLabel, botTitle));
    } else if (this.bot.status == 0) {
      rows.add(new TwoButtonEntry(R.color.server_status_online, R.drawable.ic_poweron_cmd, new
          StartBotHandler(this), startLabel, R.color.server_status_offline, -1, new
          NoOpHandler(this), "", botTitle));
    }
  }

  @Override
  public final View getHeaderView(final int position, final View oldView, final ViewGroup
      parent) {

    View header = oldView;
    TitleViewHolder holder;

    // The header layout is inflated only when no view is being recycled. Its TitleViewHolder is
    // kept in the view tag, so reused headers skip the lookup.
    if (oldView == null) {
      header = LayoutInflater.from(context).inflate(R.layout.it_section_header, parent, false);
      holder = new TitleViewHolder(header);
      header.setTag(holder);
    } else {
      holder = (TitleViewHolder) header.getTag();
    }

    //noinspection ConstantConditions
    CharSequence headerText = rows.get(position).headerText;

    holder.titleView.setText(headerText);

    return header;
  }

  @Override
  public final long getHeaderId(final int position) {
    // StickyListHeaders puts neighbouring rows that have equal header ids under one header.
    return rows.get(position).getHeaderHash();
  }

  @Override
  public int getCount() {
    return rows.size();
  }

  @Override
  public Object getItem(int position) {
    return rows.get(position);
  }

  @Override
  public long getItemId(int position) {
    // The position doubles as the id, so ids do not follow a row if the rows change.
    return position;
  }

  @Override
  public int getViewTypeCount() {
    // getItemViewType must return values from 0 to 2 for this count, so rows.getViewType has to
    // stay in that range.
    return 3;
  }

  @Override
  public int getItemViewType(int position) {
    return rows.getViewType(position);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // The entry inflates or rebinds its own view. ListView only hands over a recycled view of the
    // same view type.
    return ((BaseEntry) getItem(position)).getView(LayoutInflater.from(context), convertView,
        parent);
  }
}
