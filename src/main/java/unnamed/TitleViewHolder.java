/*
 * Caches the section-title TextView of a header view, looked up once in the constructor.
 */
package unnamed;

import de.seltevik.fournetplayersapp.R;
import android.view.View;
import android.widget.TextView;

public final class TitleViewHolder {
    public TextView titleView;

    public TitleViewHolder(View convertView) {
        this.titleView = (TextView) convertView.findViewById(R.id.slh_section_title);
    }
}
