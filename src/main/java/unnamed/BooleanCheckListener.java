package unnamed;

import android.widget.CompoundButton;

import de.seltevik.fournetplayersapp.model.settings.FNPBooleanSetting;

/**
 * Writes the switch state into the setting first, then reports the row index. With no adapter
 * listener, only the model changes.
 */
final class BooleanCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsAdapter adapter;
    final FNPBooleanSetting setting;
    final int position;

    BooleanCheckListener(SettingsAdapter a, FNPBooleanSetting setting1, int i) {
        adapter = a;
        setting = setting1;
        position = i;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        setting.value = flag;
        if (adapter.listener != null)
        {
            adapter.listener.onIndexChanged(position);
        }
    }
}
