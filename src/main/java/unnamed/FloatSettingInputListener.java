/*
 * Parses the text confirmed in a number dialog into the float setting and sends the setting to the
 * server under the stored configuration id, with FloatSaveCallback handling the reply.
 */
package unnamed;

import android.app.Activity;

import de.seltevik.fournetplayersapp.model.settings.FNPBasicSetting;
import de.seltevik.fournetplayersapp.model.settings.FNPFloatSetting;

final class FloatSettingInputListener implements TextEditCallback {
    final FNPBasicSetting setting;
    final int configurationId;
    final Activity activity;

    FloatSettingInputListener(FNPBasicSetting setting, int configurationId, Activity activity) {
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
        FNPFloatSetting floatsetting = (FNPFloatSetting) setting;
        // Float.valueOf throws NumberFormatException on text such as "" or "abc", and then nothing
        // is saved; otherwise the model holds the new value before the server answers.
        floatsetting.value = Float.valueOf(text);
        ApiClient apiClient = ApiClient.getInstance(dialog.getActivity());
        apiClient.saveBasicSetting(configurationId, setting, new FloatSaveCallback(this, text), SettingsAdapter.class, true);
        return null;
    }
}
