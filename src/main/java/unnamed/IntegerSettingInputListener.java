package unnamed;

import android.app.Activity;

import de.seltevik.fournetplayersapp.model.settings.FNPBasicSetting;
import de.seltevik.fournetplayersapp.model.settings.FNPIntegerSetting;

final class IntegerSettingInputListener implements TextEditCallback {
    final FNPBasicSetting setting;
    /**
     * Holds the configurationId from onItemClick, not a row index.
     */
    final int position;
    final Activity activity;

    IntegerSettingInputListener(FNPBasicSetting fnpbasicsetting, int i, Activity activity1) {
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
        FNPIntegerSetting integersetting = (FNPIntegerSetting) setting;
        // Integer.valueOf accepts only an optional sign and decimal digits within int range. "
        // 12", "1.5" or "2147483648" throw NumberFormatException before the value is written or
        // the save is sent.
        integersetting.value = Integer.valueOf(Integer.valueOf(text).intValue());
        ApiClient settingsrequestmanager = ApiClient.getInstance(editsettingdialog.getActivity());
        settingsrequestmanager.saveBasicSetting(position, setting, new IntegerSaveCallback(this, text), SettingsAdapter.class, true);
        return null;
    }
}
