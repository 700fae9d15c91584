/*
 * Caches the six child views of the server row layout so that ServerListAdapter.getView can rebind
 * a recycled row without looking up each view again. The holder is kept in the row's tag.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import de.seltevik.fournetplayersapp.R;

public final class ServerViewHolder {

  TextView nameView;
  TextView infoView;
  TextView detailView;
  TextView portView;
  ImageView iconView;
  View colorBar;

  public ServerViewHolder(View itExistingServer) {
    nameView = (TextView) itExistingServer.findViewById(R.id.item_server_name);
    infoView = (TextView) itExistingServer.findViewById(R.id.item_server_info);
    detailView = (TextView) itExistingServer.findViewById(R.id.item_server_details);
    portView = (TextView) itExistingServer.findViewById(R.id.item_server_ts_dns);
    iconView = (ImageView) itExistingServer.findViewById(R.id.item_server_icon);
    // The colour bar is held as a plain View because only its background colour is set.
    colorBar = itExistingServer.findViewById(R.id.item_color_bar);
  }
}
