package unnamed;

import android.app.Activity;

import de.seltevik.fournetplayersapp.model.settings.FNPBasicSetting;
import de.seltevik.fournetplayersapp.model.settings.FNPFloatSetting;

final class FloatSettingInputListener implements TextEditCallback {
    final FNPBasicSetting setting;
    /**
     * Holds the configurationId from onItemClick, not a row index.
     */
    final int position;
    final Activity activity;

    FloatSettingInputListener(FNPBasicSetting fnpbasicsetting, int i, Activity activity1) {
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
        FNPFloatSetting floatsetting = (FNPFloatSetting) setting;
        // Float.valueOf trims surrounding whitespace and accepts forms such as "1e3", "NaN" and
        // "Infinity". Other text throws NumberFormatException before the value is written or any
        // save starts.
        floatsetting.value = Float.valueOf(Float.valueOf(text).floatValue());
        ApiClient settingsrequestmanager = ApiClient.getInstance(editsettingdialog.getActivity());
        settingsrequestmanager.saveBasicSetting(position, setting, new ServerNameToastCallback(this, text), SettingsAdapter.class, true);
        return null;
    }
}
