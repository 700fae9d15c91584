/*
 * Handles a tap in the single-choice dialog. It stores the tapped index as the setting's selected
 * value and saves the setting at once, with SingleChoiceSaveCallback naming the chosen key.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import de.seltevik.fournetplayersapp.model.settings.FNPSingleChoiceSetting;

final class SingleChoiceClickListener implements DialogInterface.OnClickListener {
    final FNPSingleChoiceSetting setting;
    final Activity activity;
    final int configurationId;

    SingleChoiceClickListener(FNPSingleChoiceSetting setting, Activity activity, int configurationId) {
        this.setting = setting;
        this.activity = activity;
        this.configurationId = configurationId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which is the tapped row, equal to the item's index in itemList because the dialog lists
        // keys in that order.
        setting.selectedValue = which;
        ApiClient apiClient = ApiClient.getInstance(activity);
        apiClient.saveBasicSetting(configurationId, setting, new SingleChoiceSaveCallback(this, which), SettingsAdapter.class, true);
    }
}
