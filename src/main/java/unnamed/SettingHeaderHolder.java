/*
 * Holds a header row's section-title view, looked up once by id so a recycled header needs no new
 * lookup.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import de.seltevik.fournetplayersapp.R;

final class SettingHeaderHolder {
    public TextView titleView;

    public SettingHeaderHolder(View theView) {
        titleView = (TextView) theView.findViewById(R.id.slh_section_title);
    }
}
