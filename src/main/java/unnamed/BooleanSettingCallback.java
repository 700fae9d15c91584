package unnamed;

import de.seltevik.fournetplayersapp.R;
import android.app.Activity;
import android.widget.Toast;

import com.android.volley.VolleyError;

import de.seltevik.fournetplayersapp.MainActivity;
import de.seltevik.fournetplayersapp.model.settings.FNPBasicSetting;
import de.seltevik.fournetplayersapp.model.settings.FNPBooleanSetting;

import java.util.List;

final class BooleanSettingCallback implements ResultCallback {
    final FNPBasicSetting setting;
    final Activity activity;

    BooleanSettingCallback(FNPBasicSetting fnpbasicsetting, Activity activity1) {
        setting = fnpbasicsetting;
        activity = activity1;
    }

    /**
     * A failed save takes the switch's change back out of the setting and shows the error.
     */
    @Override
    public final void onError(ApiClient settingsrequestmanager, VolleyError volleyerror) {
        ((FNPBooleanSetting) setting).value = !((FNPBooleanSetting) setting).value;
        ErrorHandler.showError(volleyerror);
    }

    @Override
    public final void onSuccess(List list) {
        boolean flag = ((FNPBooleanSetting) setting).value;
        StringBuilder stringbuilder = new StringBuilder();
        String s;
        if (flag)
            s = MainActivity.getCurrentInstance().getString(R.string.integer_activated);
        else
            s = MainActivity.getCurrentInstance().getString(R.string.integer_deactivated);
        s = stringbuilder.append(setting.caption).append(" ").append(s).toString();
        Toast.makeText(activity, s, Toast.LENGTH_SHORT).show();
    }
}
