/*
 * Looks up a row's title, subtitle and icon once, so MasterDetailEntry can rebind a recycled row
 * through its tag.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import de.seltevik.fournetplayersapp.R;

public class MasterDetailHolder {
    public TextView title;
    public TextView subtitle;
    public ImageView icon;

    public MasterDetailHolder(View view) {
        this.title = (TextView) view.findViewById(R.id.txBasePrimary);
        this.subtitle = (TextView) view.findViewById(R.id.txBaseSecondary);
        this.icon = (ImageView) view.findViewById(R.id.imgBaseIcon);
    }
}
