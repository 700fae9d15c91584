/*
 * Caches the child views of one configuration row so that GameserverConfigAdapter.getView can
 * rebind a recycled row without repeated lookups; the adapter creates one per inflated row and
 * stores it as that view's tag.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import de.seltevik.fournetplayersapp.R;

final class ConfigViewHolder
{

    TextView nameView;
    ImageView iconView;
    TextView descriptionView;
    TextView addressView;
    View rowView;
    Button primaryButton;
    Button secondaryButton;

    public ConfigViewHolder(View view) {
        nameView = (TextView) view.findViewById(R.id.text_gs_config);
        iconView = (ImageView) view.findViewById(R.id.img_game_cover);
        descriptionView = (TextView) view.findViewById(R.id.text_game_title);
        addressView = (TextView) view.findViewById(R.id.text_gs_address);
        // The whole row container, which the adapter recolours by the configuration's status.
        rowView = view.findViewById(R.id.rowlayout_gs_config);
        primaryButton = (Button) view.findViewById(R.id.btn_primary_action);
        secondaryButton = (Button) view.findViewById(R.id.btn_secondary_action);
    }
}
