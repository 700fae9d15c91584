/*
 * Copies a row switch's new state into its boolean setting, then passes the row's position to the
 * adapter's index listener if one is set.
 */
package unnamed;

import android.widget.CompoundButton;

import de.seltevik.fournetplayersapp.model.settings.FNPBooleanSetting;

final class BooleanCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsAdapter adapter;
    final FNPBooleanSetting setting;
    final int position;

    BooleanCheckListener(SettingsAdapter adapter, FNPBooleanSetting setting, int position) {
        this.adapter = adapter;
        this.setting = setting;
        this.position = position;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundbutton, boolean isChecked) {
        // The value is written before the listener runs, so whatever handles the position already
        // sees the new state; with no listener only the model changes.
        setting.value = isChecked;
        if (adapter.listener != null)
        {
            adapter.listener.onIndexChanged(position);
        }
    }
}
