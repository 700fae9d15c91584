/*
 * Builds the FTP upload rows and the logs/demos rows for one game server and serves them to a
 * sticky-header list. The constructor reads the server model once into rows under two section
 * titles. The password rows carry handlers that open edit dialogs, and the compression checkbox
 * flips its own state. Header views, header ids and item views come from the rows. The title field
 * doubles as the toast text that FtpPasswordResponse shows after a password change.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import de.seltevik.fournetplayersapp.MainActivity;
import de.seltevik.fournetplayersapp.R;
import de.seltevik.fournetplayersapp.model.server.FNPGameserver;
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class ServerInfoAdapter extends BaseAdapter implements StickyListHeadersAdapter {

  public static String TAG = ServerInfoAdapter.class.getSimpleName();

  /**
   * These handlers are created in field initializers before the constructor body runs.
   * FtpPasswordListener later reads this adapter's server and context through them.
   */
  ClickAction ftpLogPasswordListener = new FtpLogPasswordListener(this);

  ClickAction ftpPWListener = new FtpPasswordListener(this);

  EntryList rows = new EntryList();
  FNPGameserver server;
  /**
   * The title is read when the adapter is created, so MainActivity.getCurrentInstance() must
   * return an instance then.
   */
  String title = MainActivity.getCurrentInstance().getString(R.string.status);
  Context context;

  public ServerInfoAdapter(Context context, FNPGameserver server) {
    this.context = context;
    this.server = server;

    // The field initializer has already created rows, so this takes the clear branch.
    if (rows == null) {

      rows = new EntryList();

    } else {

      rows.clear();

    }

    final String ftpUploadLabel = MainActivity.getCurrentInstance().getString(R.string.upload_url);
    final String ftpUserLabel = MainActivity.getCurrentInstance().getString(R.string
        .upload_ftp_label);
    final String ftpPasswordLabel = MainActivity.getCurrentInstance().getString(R.string
        .ftp_password);
    final String ftpCompressedLabel = MainActivity.getCurrentInstance().getString(R.string
        .upload_ftp_user_label);
    final String ftpUploadPortLabel = MainActivity.getCurrentInstance().getString(R.string
        .ftp_upload_port_label);

    final String ftpLogUserLabel = MainActivity.getCurrentInstance().getString(R.string
        .ftp_user_label);

    final String ftpLogPasswordLabel = MainActivity.getCurrentInstance().getString(R.string
        .upload_ftp_log_pwd_label);

    final String uploadTitle = MainActivity.getCurrentInstance().getString(R.string.section_upload);
    final String logsAndDemosTitle = MainActivity.getCurrentInstance().getString(R.string
        .section_demos);
    final String ftpDemoLink = MainActivity.getCurrentInstance().getString(R.string.demos_link);
    final String ftpLogsLink = MainActivity.getCurrentInstance().getString(R.string.logs_link);
    final String ftpLogsPortLabel = MainActivity.getCurrentInstance().getString(R.string
        .ftp_log_port_label);

    // uploadUri, logsUri and demosUri are turned into text with toString(), so the server model
    // must hold non-null values for them.
    rows.add(new MasterDetailEntry(ftpUploadLabel, server.uploadUri.toString(), null,
        uploadTitle, (byte) 0));
    rows.add(new MasterDetailEntry(ftpUploadPortLabel, String.valueOf(server.uploadPort), null,
        uploadTitle, (byte) 0));
    rows.add(new MasterDetailEntry(ftpUserLabel, server.ftpUser, null,
        uploadTitle, (byte) 0));
    rows.add(new MasterDetailEntry(R.drawable.ic_mode_edit, ftpPasswordLabel,
        MainActivity.maskMiddle(server.ftpPass), uploadTitle, ftpPWListener));

    {
      {
        // The entry is built before its ToggleRowListener because the listener needs the entry
        // object to flip. The listener is then attached through the field.
        CheckboxEntry checkboxEntry = new CheckboxEntry(ftpCompressedLabel,
            server.ftpCompressed, uploadTitle);
        checkboxEntry.listener = new ToggleRowListener(this, checkboxEntry);
        rows.add(checkboxEntry);
      }

    }

    // The rows from here on use the logs/demos title, so they form the second header section.
    rows.add(new MasterDetailEntry(ftpLogsLink, server.logsUri.toString(), null,
        logsAndDemosTitle, (byte) 0));

    rows.add(new MasterDetailEntry(ftpDemoLink, server.demosUri.toString(), null,
        logsAndDemosTitle, (byte) 0));

    rows.add(new MasterDetailEntry(ftpLogsPortLabel, String.valueOf(server.ftpPort), null,
        logsAndDemosTitle, (byte) 0));

    rows.add(new MasterDetailEntry(ftpLogUserLabel, server.ftpLogUser, null,
        logsAndDemosTitle, (byte) 0));

    rows.add(new MasterDetailEntry(R.drawable.ic_mode_edit, ftpLogPasswordLabel,
        MainActivity.maskMiddle(server.ftpLogPass), logsAndDemosTitle, ftpLogPasswordListener));

  }

  @Override
  public final View getHeaderView(final int position, final View oldView, final ViewGroup parent) {

    View header = oldView;
    TitleViewHolder holder;

    // The header layout is inflated only for a new view, and its holder is kept in the tag for
    // reuse.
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
    // The position is used as the id, so ids are not stable when rows change.
    return position;
  }

  @Override
  public int getViewTypeCount() {
    // With two view types, rows.getViewType must return 0 or 1 for these rows.
    return 2;
  }

  @Override
  public int getItemViewType(int position) {
    return rows.getViewType(position);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    return ((BaseEntry) getItem(position)).getView(LayoutInflater.from(context), convertView,
        parent);
  }
}
