/*
 * List adapter over the fragment's live map list. Each row shows a 1-based position and the
 * setting's text, plus a remove button bound to that row's setting. Rows are recycled, and their
 * child views are cached in a holder stored in the view tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import de.seltevik.fournetplayersapp.R;
import de.seltevik.fournetplayersapp.model.settings.FNPMapSetting;

import java.util.ArrayList;

final class MapSettingAdapter extends ArrayAdapter<FNPMapSetting> {
    final MapCycleFragment fragment;
    public MapSettingAdapter(MapCycleFragment fragment, Context context, ArrayList<FNPMapSetting> maps) {
        super(context, R.layout.list_item_handle_removeable, maps);
        this.fragment = fragment;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ImageButtonHolder holder;
        if (convertView != null) {
            // A recycled view already carries the holder attached when it was inflated below.
            holder = (ImageButtonHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(this.getContext()).inflate(R.layout.list_item_handle_removeable, null);
            holder = new ImageButtonHolder(convertView);
            convertView.setTag(holder);
        }

        FNPMapSetting setting = this.getItem(position);
        // A new listener is created on every bind, so a recycled row's button removes the setting
        // it now shows, not an older one.
        holder.imageButton.setOnClickListener(new RemoveMapClickListener(this, setting));
        // For example, position 0 is shown as "1 - " followed by the setting's text.
        holder.text.setText(String.valueOf(position + 1) + " - " + setting.toString());
        return convertView;
    }
}
