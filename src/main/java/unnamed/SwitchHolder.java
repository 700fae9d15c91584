/*
 * Looks up a row's label, icon and switch once, so CheckboxEntry can rebind a reused row through
 * its tag.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import de.seltevik.fournetplayersapp.R;
import de.seltevik.fournetplayersapp.generaluifragments.SwitchCompatWithAnimationControl;

public class SwitchHolder {
    public TextView text;
    public SwitchCompatWithAnimationControl switchControl;
    public ImageView icon;

    public SwitchHolder(View view) {
        this.text = (TextView) view.findViewById(R.id.txBasePrimary);
        // The view under this id must be the custom switch class, or the cast throws.
        this.switchControl = (SwitchCompatWithAnimationControl) view.findViewById(R.id.switchControl);
        this.icon = (ImageView) view.findViewById(R.id.imgBaseIcon);
    }
}
