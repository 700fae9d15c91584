/*
 * Caches the text, button and icon views found by id in an inflated row, so the lookups happen
 * once per row rather than on every bind.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import de.seltevik.fournetplayersapp.R;

public final class ButtonHolder {
    public Button button;
    public TextView text;
    public ImageView icon;

    public ButtonHolder(View view) {
        this.text = (TextView) view.findViewById(R.id.txBasePrimary);
        this.button = (Button) view.findViewById(R.id.gridBtnOpen);
        this.icon = (ImageView) view.findViewById(R.id.imgBaseIcon);
    }
}
