/*
 * Handles the text edit dialog's result for a setting. validate stores the entered value on the
 * setting and saves it for the configuration, and SettingToastCallback confirms success with a
 * toast.
 */
package unnamed;

import android.app.Activity;

import de.seltevik.fournetplayersapp.model.settings.FNPBasicSetting;
import de.seltevik.fournetplayersapp.model.settings.FNPTextAreaSetting;

final class SettingValueListener implements TextEditCallback {
    final FNPBasicSetting setting;
    final int configurationId;
    final Activity activity;
    
    SettingValueListener(final FNPBasicSetting setting, final int configurationId, final Activity activity) {
        this.setting = setting;
        this.configurationId = configurationId;
        this.activity = activity;
    }
    
    @Override
    public final String validate(final TextEditDialogFragment textEditDialogFragment, final String value) {
        ((FNPTextAreaSetting)this.setting).value = value;
        ApiClient.getInstance(textEditDialogFragment.getActivity()).saveBasicSetting(this.configurationId, this.setting, new SettingToastCallback(this, value), SettingsAdapter.class, true);
        return null;
    }
    
    @Override
    public final Boolean confirm() {
        return true;
    }
}
