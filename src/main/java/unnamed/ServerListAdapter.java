/*
 * Shows servers of several kinds in one sticky-header list. Four public lists hold game servers,
 * TeamSpeak servers, music bots and other basic servers. getCount sums them, and getItem walks
 * them in a fixed order, so absolute positions run through game servers first and the plain
 * servers last. getHeaderId derives a section id from each item's type (and, for game servers,
 * ownership), getHeaderView turns that id into a section title, and getView fills one shared row
 * layout differently for each server type.
 */
package unnamed;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import de.seltevik.fournetplayersapp.MainActivity;
import de.seltevik.fournetplayersapp.R;
import de.seltevik.fournetplayersapp.model.FNPConfiguration;
import de.seltevik.fournetplayersapp.model.server.FNPBasicServer;
import de.seltevik.fournetplayersapp.model.server.FNPGameserver;
import de.seltevik.fournetplayersapp.model.server.FNPMusicBot;
import de.seltevik.fournetplayersapp.model.server.FNPTeamspeak;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class ServerListAdapter extends BaseAdapter implements StickyListHeadersAdapter {

  public static final String TAG = ServerListAdapter.class.getSimpleName();
  /**
   * The lists are public and handed out by the getters, so code that changes them directly must
   * call notifyDataSetChanged itself.
   */
  public List<FNPBasicServer> servers = new ArrayList<>();
  public List<FNPGameserver> gameServers = new ArrayList<>();
  public List<FNPTeamspeak> teamspeaks = new ArrayList<>();
  public List<FNPMusicBot> musicBots = new ArrayList<>();

  @SuppressWarnings("CanBeFinal")
  public final List<FNPGameserver> getGameServers() {
    // Returns the same list object the adapter reads from, not a copy. The null check yields the
    // field value either way.
    return gameServers != null ? gameServers : null;
  }

  @SuppressWarnings("CanBeFinal")
  public final List<FNPMusicBot> getMusicBots() {
    return musicBots != null ? musicBots : null;
  }

  @SuppressWarnings("CanBeFinal")
  public final List<FNPTeamspeak> getTeamspeaks() {
    return teamspeaks != null ? teamspeaks : null;
  }

  @SuppressWarnings("CanBeFinal")
  public final List<FNPBasicServer> getServers() {
    return servers != null ? servers : null;
  }

  public final Boolean addGameServers(final Collection<FNPGameserver> added) {

    // addAll returns true only when the list grew, so an empty collection returns false without
    // notifying the view. A null collection throws.
    Boolean changed = gameServers.addAll(added);

    if (changed) {
      notifyDataSetChanged();
      changed = true;
    }
    return changed;
  }

  public final Boolean addTeamspeaks(final Collection<FNPTeamspeak> added) {

    Boolean changed = teamspeaks.addAll(added);

    if (changed) {
      notifyDataSetChanged();
      changed = true;
    }
    return changed;
  }

  public final Boolean addMusicBots(final Collection<FNPMusicBot> added) {

    Boolean changed = musicBots.addAll(added);

    if (changed) {
      notifyDataSetChanged();
      changed = true;
    }
    return changed;
  }

  @Override
  public final View getHeaderView(final int position,
                                  View convertView,
                                  final ViewGroup parent) {

    if (convertView == null) {
      convertView = LayoutInflater.from(MainActivity.getCurrentInstance()).inflate(R.layout
          .it_section_header, parent, false);
    }

    final TextView masterTextView = (TextView) convertView.findViewById(R.id.slh_section_title);

    // Ids 0, 1, 2 and 4 map to their own titles. Any other id, including 6, falls to the
    // shared-servers title.
    final Long headerId = getHeaderId(position);
    switch (headerId.intValue()) {
      case 0:
        masterTextView.setText(R.string.section_own_gameservers);
        break;
      case 1:
        masterTextView.setText(R.string.section_gameservers);
        break;
      case 2:
        masterTextView.setText(R.string.section_ts_servers);
        break;
      case 4:
        masterTextView.setText(R.string.section_mb_servers);
        break;
      default:
        masterTextView.setText(R.string.section_shared_servers);
    }

    return convertView;
  }

  @Override
  public final long getHeaderId(final int position) {

    // getItem returns null for a position outside all four lists, and that case gets id 6.
    final FNPBasicServer basicServer = (FNPBasicServer) getItem(position);
    final long headerId;

    if (basicServer == null) {

      headerId = 6;

      Log.e(TAG, "Server returned null for Position " + position + " !");

    } else if (basicServer instanceof FNPGameserver) {

      // Own game servers get 0 and the others get 1. Only neighbouring rows with equal ids share a
      // header, so each group forms a single section only as far as gameServers is ordered that
      // way.
      headerId = ((FNPGameserver) basicServer).isOwner ? 0 : 1;

    } else if (basicServer instanceof FNPTeamspeak) {

      headerId = 2;

    } else if (basicServer instanceof FNPMusicBot) {

      headerId = 4;

    } else {

      headerId = 6;

    }

    return headerId;
  }

  @Override
  public int getCount() {
    return servers.size() + teamspeaks.size() + gameServers.size() + musicBots.size();
  }

  @Override
  public Object getItem(final int position) {

    Object ret = null;

    // Example with 2 game servers, 1 TeamSpeak server, 0 bots and 3 others: position 4 fails 4 < 2
    // and becomes 2, fails 2 < 1 and becomes 1, fails the empty bot list, and returns
    // servers.get(1).
    int currPos = position;

    if (currPos >= 0 && currPos < gameServers.size()) {
      ret = gameServers.get(currPos);
    } else {
      currPos -= gameServers.size();
      if (currPos >= 0 && currPos < teamspeaks.size()) {
        ret = teamspeaks.get(currPos);
      } else {
        currPos -= teamspeaks.size();
        if (currPos >= 0 && currPos < musicBots.size()) {
          ret = musicBots.get(currPos);
        } else {
          currPos -= musicBots.size();
          if (currPos >= 0 && currPos < servers.size()) {
            ret = servers.get(currPos);
          } else {
            // Out-of-range positions, including negative ones, reach this log and return null.
            Log.e(TAG, "can't get Item for Position:" + position + " currPos: " + currPos);
          }
        }
      }
    }

    return ret;
  }

  @Override
  public long getItemId(final int position) {
    // The id is the server's own serverId. The position must lie within getCount, since getItem
    // returns null otherwise.
    return ((FNPBasicServer) getItem(position)).serverId;
  }

  @Override
  public View getView(final int position, View convertView, final ViewGroup parent) {

    final ServerViewHolder holder;

    // One row layout serves every server type. The holder is stored in the tag on first inflation
    // and read back for recycled rows. Each branch below sets all six holder views, because a
    // recycled row keeps whatever the previous server wrote into it.
    if (convertView == null) {

      convertView =
          LayoutInflater.from(MainActivity.getCurrentInstance()).inflate(R.layout
                  .it_existing_server,
              parent, false);
      convertView.setTag(holder = new ServerViewHolder(convertView));

    } else {
      holder = (ServerViewHolder) convertView.getTag();
    }

    final FNPBasicServer basicServer = (FNPBasicServer) getItem(position);

    if (basicServer instanceof FNPTeamspeak) {

      final FNPTeamspeak teamspeak = (FNPTeamspeak) basicServer;
      final String slots = MainActivity.getCurrentInstance().getString(R.string.slots);
      final String ipLabel = MainActivity.getCurrentInstance().getString(R.string.ip_label);
      // This placeholder is shown when the server has no IP address.
      String ipaddr = "-.-.-.-";

      if (basicServer.ipAddress != null) {

        ipaddr = basicServer.ipAddress;

      }

      holder.nameView.setText(ipaddr + ": " + teamspeak.port);
      holder.infoView.setText(teamspeak.serverName);
      holder.iconView.setImageResource(R.drawable.ic_svr_ts);
      holder.detailView.setText(slots + ": " + teamspeak.slots);

      // Only serviceStatus 3 colours the bar as online; every other value shows the offline
      // colour.
      if (teamspeak.serviceStatus != 3) {
        holder.colorBar.setBackgroundColor(MainActivity.getCurrentInstance().getResources()
            .getColor(R.color.server_status_offline));
      } else {
        holder.colorBar.setBackgroundColor(MainActivity.getCurrentInstance().getResources()
            .getColor(R.color.server_status_online));
      }

      // With DNS enabled, the port line shows the full DNS name. When that name is null or empty,
      // it shows the "enabled" text instead.
      if (teamspeak.ts3DnsEnabled) {

        String dns = teamspeak.getFullDnsName();

        if (dns == null || dns.isEmpty()) {
          dns = MainActivity.getCurrentInstance().getString(R.string.enabled);
        }

        holder.portView.setText(ipLabel + ": " + dns);

      } else {

        final String disabled = MainActivity.getCurrentInstance().getString(R.string.disabled);
        holder.portView.setText(ipLabel + ": " + disabled);
      }

    } else if (basicServer instanceof FNPGameserver) {

      final FNPGameserver gameServer = (FNPGameserver) basicServer;
      String ipaddr = "-.-.-.-";
      if (basicServer.ipAddress != null) {
        ipaddr = basicServer.ipAddress;
      }

      holder.nameView.setText(ipaddr);

      if (gameServer.currentConfig != null && !gameServer.currentConfig.isEmpty()) {

        // Only the first configuration in currentConfig is shown, and only its status 2 counts as
        // online.
        final FNPConfiguration currentConfig = gameServer.currentConfig.get(0);

        if (currentConfig.status != 2) {

          holder.colorBar.setBackgroundColor(MainActivity.getCurrentInstance().getResources()
              .getColor(R.color.server_status_offline));
        } else {

          holder.colorBar.setBackgroundColor(MainActivity.getCurrentInstance().getResources()
              .getColor(R.color.server_status_online));
        }

        holder.infoView.setText(currentConfig.name);

        // The cover image is loaded by Universal Image Loader into the icon view of this row.
        ImageLoader.getInstance()
            .displayImage(currentConfig.cover, new ImageViewAware(holder.iconView));

        holder.detailView.setText(currentConfig.mod);

        holder.portView.setText("Port: " + currentConfig.port);

      } else {

        // Without a configuration, the row shows placeholder texts, the info icon and the offline
        // colour.
        holder.infoView.setText(R.string.status_none);
        holder.iconView.setImageResource(R.drawable.infoicon);
        holder.colorBar.setBackgroundColor(MainActivity.getCurrentInstance().getResources()
            .getColor(R.color.server_status_offline));
        holder.detailView.setText(R.string.no_current_config_label);
        holder.portView.setText("");

      }

    } else if (basicServer instanceof FNPMusicBot) {

      final FNPMusicBot bot = (FNPMusicBot) basicServer;
      holder.iconView.setImageResource(R.drawable.ic_svr_tsbot);
      // Music bots always get the online colour; no status field is read here.
      holder.colorBar.setBackgroundColor(MainActivity.getCurrentInstance().getResources()
          .getColor(R.color.server_status_online));
      holder.portView.setText("");
      holder.infoView.setText(R.string.musicbot_desc);
      holder.detailView.setText("");
      holder.nameView.setText(bot.botIp);

    } else {
      // An item of another type, or null from getItem, is only logged. The returned view keeps
      // whatever content it already had.
      Log.e(TAG, "can't cast Basic Server to something else:" + basicServer);
    }

    return convertView;
  }

}
