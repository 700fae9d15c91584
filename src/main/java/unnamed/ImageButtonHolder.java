/*
 * Same lookup as ButtonHolder, except the view under the open-button id is cast to ImageButton, so
 * the row layout must hold an ImageButton there.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import de.seltevik.fournetplayersapp.R;

public final class ImageButtonHolder {
    public TextView text;
    public ImageButton imageButton;
    public ImageView icon;

    public ImageButtonHolder(View view) {
        this.text = (TextView) view.findViewById(R.id.txBasePrimary);
        this.imageButton = (ImageButton) view.findViewById(R.id.gridBtnOpen);
        this.icon = (ImageView) view.findViewById(R.id.imgBaseIcon);
    }
}
