/*
 * Parses the text confirmed in a number dialog into the integer setting and saves the setting for
 * the stored configuration id, with IntegerSaveCallback toasting the entered text on success.
 */
package unnamed;

import android.app.Activity;

import de.seltevik.fournetplayersapp.model.settings.FNPBasicSetting;
import de.seltevik.fournetplayersapp.model.settings.FNPIntegerSetting;

final class IntegerSettingInputListener implements TextEditCallback {
    final FNPBasicSetting setting;
    final int configurationId;
    final Activity activity;

    IntegerSettingInputListener(FNPBasicSetting setting, int configurationId, Activity activity) {
        this.setting = setting;
        this.configurationId = configurationId;
        this.activity = activity;
    }

    @Override
    public final Boolean confirm() {
        return Boolean.valueOf(true);
    }

    @Override
    public final String validate(TextEditDialogFragment dialog, String text) {
        FNPIntegerSetting integersetting = (FNPIntegerSetting) setting;
        // Integer.valueOf accepts only a whole decimal number such as "42" or "-7"; "4.5" or an
        // empty string throws NumberFormatException before any save, and otherwise the model
        // changes before the server replies.
        integersetting.value = Integer.valueOf(text);
        ApiClient apiClient = ApiClient.getInstance(dialog.getActivity());
        apiClient.saveBasicSetting(configurationId, setting, new IntegerSaveCallback(this, text), SettingsAdapter.class, true);
        return null;
    }
}
