/*
 * Callback for a request started from an admin-tool switch: on success it shows a toast naming the
 * setting and clears the setting's active flag; on error it defers to ErrorHandler first.
 */
package unnamed;

import android.widget.CompoundButton;
import android.widget.Toast;

import com.android.volley.VolleyError;

import de.seltevik.fournetplayersapp.MainActivity;

import java.util.List;

/**
 * Callback for an admin-tool toggle request. Both outcomes re-sync the switch with
 * parent.setting.active.
 */
final class ResponseHandler extends ErrorHandler {
    final AdmintoolCheckedChangeListener parent;
    final CompoundButton.OnCheckedChangeListener checkListener;

    ResponseHandler(AdmintoolCheckedChangeListener parent, CompoundButton.OnCheckedChangeListener checkListener)
    {
        this.parent = parent;
        this.checkListener = checkListener;
    }

    @Override
    public final void onSuccess(List list) {
        Toast.makeText(parent.adapter.context,
                parent.setting.caption + " " + MainActivity.getCurrentInstance().getString(2131099801),
                Toast.LENGTH_SHORT).show();
        // active is set to false on every success; the listener is detached around setChecked so
        // the programmatic change does not fire checkListener again.
        parent.setting.active = false;
        parent.holder.switchControl.setOnCheckedChangeListener(null);
        parent.holder.switchControl.setChecked(parent.setting.active);
        parent.holder.switchControl.setOnCheckedChangeListener(checkListener);
    }

    @Override
    public final void onError(ApiClient apiClient, VolleyError error)
    {
        // ErrorHandler's handling runs first; the switch is then reset to the unchanged active
        // value.
        super.onError(apiClient, error);
        parent.holder.switchControl.setOnCheckedChangeListener(null);
        parent.holder.switchControl.setChecked(parent.setting.active);
        parent.holder.switchControl.setOnCheckedChangeListener(checkListener);
    }
}
