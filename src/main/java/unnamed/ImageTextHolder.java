/*
 * Looks up a row's label and icon once, so rebinding a reused row skips the findViewById calls.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import de.seltevik.fournetplayersapp.R;

public class ImageTextHolder {

    public TextView text;
    public ImageView icon;

    public ImageTextHolder(View view) {
        this.text = (TextView) view.findViewById(R.id.txBasePrimary);
        this.icon = (ImageView) view.findViewById(R.id.imgBaseIcon);
    }
}
