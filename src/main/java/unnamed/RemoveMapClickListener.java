/*
 * Click handler for a row's remove button: removes the bound setting from the adapter and
 * schedules a delayed save.
 */
package unnamed;

import android.view.View;

import de.seltevik.fournetplayersapp.model.settings.FNPMapSetting;

final class RemoveMapClickListener implements View.OnClickListener {
    final MapSettingAdapter adapter;
    final FNPMapSetting setting;

    RemoveMapClickListener(MapSettingAdapter adapter, FNPMapSetting setting) {
        this.adapter = adapter;
        this.setting = setting;
    }


    @Override
    public final void onClick(View view) {
        // Removal matches by equals, so of two equal settings the first one is removed.
        this.adapter.remove(this.setting);
        this.adapter.fragment.scheduleSave(false);
    }
}
