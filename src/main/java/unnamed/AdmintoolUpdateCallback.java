/*
 * Finishes a switch-on request started by AdmintoolCheckedChangeListener. Success marks the
 * setting active and confirms with a toast; failure leaves it inactive. Both paths re-sync the
 * switch to setting.active with the listener detached, so the sync does not trigger another
 * request, and then reattach checkListener.
 */
package unnamed;

import android.widget.CompoundButton;
import android.widget.Toast;

import com.android.volley.VolleyError;

import de.seltevik.fournetplayersapp.MainActivity;
import de.seltevik.fournetplayersapp.R;

import java.util.List;

final class AdmintoolUpdateCallback extends ErrorHandler {
    final AdmintoolCheckedChangeListener changeListener;
    final CompoundButton.OnCheckedChangeListener checkListener;

    AdmintoolUpdateCallback(AdmintoolCheckedChangeListener changeListener, CompoundButton.OnCheckedChangeListener checkListener) {
        this.changeListener = changeListener;
        this.checkListener = checkListener;
    }

    @Override
    public void onSuccess(List responseList) {
        Toast.makeText(changeListener.adapter.context, changeListener.setting.caption + " " + MainActivity.getCurrentInstance().getString(R.string.ADMINTOOL_SETTINGS_UPDATED), Toast.LENGTH_SHORT).show();
        // The model is updated only here, after the server has confirmed.
        changeListener.setting.active = true;
        //reset listener before changing visuals!
        changeListener.holder.switchControl.setOnCheckedChangeListener(null);
        changeListener.holder.switchControl.setChecked(changeListener.setting.active);
        changeListener.holder.switchControl.setOnCheckedChangeListener(checkListener);
    }

    @Override
    public void onError(ApiClient apiClient, VolleyError error) {
        // ErrorHandler's handling runs first. The switch then returns to the unchanged
        // setting.active, which is false after a failed switch-on.
        super.onError(apiClient, error);
        //reset listener before changing visuals!
        changeListener.holder.switchControl.setOnCheckedChangeListener(null);
        changeListener.holder.switchControl.setChecked(changeListener.setting.active);
        changeListener.holder.switchControl.setOnCheckedChangeListener(checkListener);
    }
}
