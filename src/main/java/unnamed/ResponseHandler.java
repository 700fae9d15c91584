package unnamed;

import android.widget.CompoundButton;
import android.widget.Toast;

import com.android.volley.VolleyError;

import de.seltevik.fournetplayersapp.MainActivity;

import java.util.List;

/**
 * Callback for an admin-tool toggle request. Both outcomes re-sync the switch with
 * parent.entry.value.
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
        Toast.makeText(parent.holder.context,
                parent.adapter.label + MainActivity.getCurrentInstance().getString(2131099801),
                Toast.LENGTH_SHORT).show();
        // adapterLock is cleared only here, never in onError.
        parent.adapter.adapterLock = false;
        AdmintoolSettingsAdapter.updateCheckState(parent.adapter, checkListener, parent.entry.value);
    }

    @Override
    public final void onError(ApiClient client, VolleyError error)
    {
        super.onError(client, error);
        AdmintoolSettingsAdapter.updateCheckState(parent.adapter, checkListener, parent.entry.value);
    }
}
