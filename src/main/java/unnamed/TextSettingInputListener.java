/*
 * Stores the text confirmed in the edit dialog into the text setting unchanged and saves it for
 * the stored configuration id, with TextSaveCallback toasting the result.
 */
package unnamed;

import android.app.Activity;

import de.seltevik.fournetplayersapp.model.settings.FNPBasicSetting;
import de.seltevik.fournetplayersapp.model.settings.FNPTextSetting;

final class TextSettingInputListener implements TextEditCallback {
    final FNPBasicSetting setting;
    final int configurationId;
    final Activity activity;

    TextSettingInputListener(FNPBasicSetting setting, int configurationId, Activity activity) {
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
        FNPTextSetting textsetting = (FNPTextSetting) setting;
        // Unlike the number listeners there is no parsing, so any text, even an empty one, is
        // accepted; the model holds it before the server replies.
        textsetting.value = text;
        ApiClient apiClient = ApiClient.getInstance(dialog.getActivity());
        apiClient.saveBasicSetting(configurationId, setting, new TextSaveCallback(this, text), SettingsAdapter.class, true);
        return null;
    }
}
