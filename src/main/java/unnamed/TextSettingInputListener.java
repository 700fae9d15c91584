package unnamed;

import android.app.Activity;

import de.seltevik.fournetplayersapp.model.settings.FNPBasicSetting;
import de.seltevik.fournetplayersapp.model.settings.FNPTextSetting;

final class TextSettingInputListener implements TextEditCallback {
    final FNPBasicSetting setting;
    /**
     * Holds the configurationId from onItemClick, not a row index.
     */
    final int position;
    final Activity activity;

    TextSettingInputListener(FNPBasicSetting fnpbasicsetting, int i, Activity activity1) {
        setting = fnpbasicsetting;
        position = i;
        activity = activity1;
    }

    @Override
    public final Boolean confirm() {
        return Boolean.valueOf(true);
    }

    @Override
    public final String validate(TextEditDialogFragment editsettingdialog, String text) {
        FNPTextSetting textsetting = (FNPTextSetting) setting;
        textsetting.value = text;
        ApiClient settingsrequestmanager = ApiClient.getInstance(editsettingdialog.getActivity());
        settingsrequestmanager.saveBasicSetting(position, setting, new TextSaveCallback(this, text), SettingsAdapter.class, true);
        return null;
    }
}
