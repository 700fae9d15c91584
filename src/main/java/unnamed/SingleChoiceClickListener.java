package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import de.seltevik.fournetplayersapp.model.settings.FNPSingleChoiceSetting;

final class SingleChoiceClickListener implements DialogInterface.OnClickListener {
    final FNPSingleChoiceSetting setting;
    final Activity activity;
    /**
     * Holds the configurationId from onItemClick, not a row index.
     */
    final int position;

    SingleChoiceClickListener(FNPSingleChoiceSetting fnpsinglechoicesetting, Activity activity1, int i) {
        setting = fnpsinglechoicesetting;
        activity = activity1;
        position = i;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The model holds the new choice before the request is sent. which is passed on so the
        // toast can name the chosen key.
        setting.selectedValue = which;
        ApiClient settingsrequestmanager = ApiClient.getInstance(activity);
        settingsrequestmanager.saveBasicSetting(position, setting, new SingleChoiceSaveCallback(this, which), SettingsAdapter.class, true);
    }
}
