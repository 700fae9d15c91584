/*
 * Reports the outcome of saving a boolean setting. On success it shows a short toast with the
 * setting's caption and whether it is now activated or deactivated; failures go through onError.
 */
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

    BooleanSettingCallback(FNPBasicSetting setting, Activity activity) {
        this.setting = setting;
        this.activity = activity;
    }

    /**
     * A failed save takes the switch's change back out of the setting and shows the error.
     */
    @Override
    public final void onError(ApiClient apiClient, VolleyError volleyerror) {
        ((FNPBooleanSetting) setting).value = !((FNPBooleanSetting) setting).value;
        ErrorHandler.showError(volleyerror);
    }

    @Override
    public final void onSuccess(List list) {
        // The setting's value is read at answer time, so the toast reflects the state that was
        // sent rather than one captured when the callback was built.
        boolean activated = ((FNPBooleanSetting) setting).value;
        StringBuilder stringbuilder = new StringBuilder();
        String message;
        if (activated)
            message = MainActivity.getCurrentInstance().getString(R.string.integer_activated);
        else
            message = MainActivity.getCurrentInstance().getString(R.string.integer_deactivated);
        // Example: caption "Autosave" with value true gives "Autosave " followed by the activated
        // string.
        message = stringbuilder.append(setting.caption).append(" ").append(message).toString();
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
