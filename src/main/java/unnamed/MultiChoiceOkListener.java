/*
 * When the multi-choice dialog's OK button is pressed, rebuilds the setting's selected indices
 * from the checkbox array and saves the setting, with MultiChoiceSaveCallback toasting success.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import de.seltevik.fournetplayersapp.MainActivity;
import de.seltevik.fournetplayersapp.model.settings.FNPMultiChoiceSetting;

final class MultiChoiceOkListener implements DialogInterface.OnClickListener {
    final boolean[] selected;
    final FNPMultiChoiceSetting setting;
    final int configurationId;
    final Activity activity;

    MultiChoiceOkListener(boolean[] selected, FNPMultiChoiceSetting setting, int configurationId, Activity activity) {
        this.selected = selected;
        this.setting = setting;
        this.configurationId = configurationId;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Cleared and refilled in ascending index order: an array [true, false, true] leaves
        // selectedValues as [0, 2]. The array is the one the dialog was built with, so it holds
        // whatever state it has when OK is pressed.
        setting.selectedValues.clear();
        for (int i = 0; i < selected.length; i++) {
            if (selected[i]) {
                setting.selectedValues.add(Integer.valueOf(i));
            }
        }
        ApiClient.getInstance(MainActivity.getCurrentInstance())
                .saveBasicSetting(configurationId, setting, new MultiChoiceSaveCallback(this), SettingsAdapter.class, true);
    }
}
