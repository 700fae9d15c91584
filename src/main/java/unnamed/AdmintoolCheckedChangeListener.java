/*
 * Reacts to the user flipping one admintool switch. Switching a setting on first checks its
 * companion and enemy ids against the adapter's settings list. On a conflict it shows a toast and
 * flips the switch back; otherwise it queues a POST whose AdmintoolUpdateCallback updates the
 * model. Switching it off queues a DELETE instead. The adapter, the setting and the row's
 * SwitchHolder are shared with the callbacks, which reach them through this listener.
 */
package unnamed;

import android.widget.CompoundButton;
import android.widget.Toast;

import com.google.gson.JsonObject;

import de.seltevik.fournetplayersapp.R;
import de.seltevik.fournetplayersapp.model.settings.FNPAdmintoolSetting;

final class AdmintoolCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final AdmintoolSettingsAdapter adapter;
    final FNPAdmintoolSetting setting;
    final SwitchHolder holder;

    AdmintoolCheckedChangeListener(AdmintoolSettingsAdapter adapter, FNPAdmintoolSetting setting, SwitchHolder holder) {
        this.adapter = adapter;
        this.setting = setting;
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            boolean abort = false;
            // A setting may only be switched on while every companion is active. The nested loops
            // match each companion id against every setting, so each inactive match appends its
            // caption. For example, companions {3} with setting 3 inactive and captioned Foo give
            // the required-text followed by " [Foo]".
            if (setting.companions != null && setting.companions.length > 0) {
                String requiredItems = adapter.context.getString(R.string.ADMINTOOL_SETTINGS_CONCLICT_NOTREQUIRED);
                for (int companionId : setting.companions) {
                    for (FNPAdmintoolSetting s : adapter.settings) {
                        if (companionId == s.settingId && !s.active) {
                            requiredItems += " [" + s.caption + "]";
                            abort = true;
                        }
                    }
                }
                if (abort) {
                    Toast.makeText(adapter.context, requiredItems, Toast.LENGTH_SHORT).show();
                }
            }

            // Enemies are checked only when the companions passed, so at most one conflict toast
            // appears. Each enemy that is currently active is appended and blocks the change.
            if (!abort && setting.enemies != null && setting.enemies.length > 0) {
                String restrictedItems = adapter.context.getString(R.string.ADMINTOOL_SETTINGS_CONCLICT_RESTRICTED);
                for (int enemyId : setting.enemies) {
                    for (FNPAdmintoolSetting s : adapter.settings) {
                        if (enemyId == s.settingId && s.active) {
                            restrictedItems += " [" + s.caption + "]";
                            abort = true;
                        }
                    }
                }
                if (abort) {
                    Toast.makeText(adapter.context, restrictedItems, Toast.LENGTH_SHORT).show();
                }
            }
            // The switch is reverted with its listener detached. Otherwise setChecked would call
            // onCheckedChanged(false) and queue a DELETE for a setting that never changed.
            // Reattaching keeps later taps handled.
            if (abort) {
                //set back value to its original state
                holder.switchControl.setOnCheckedChangeListener(null);
                holder.switchControl.setChecked(setting.active);
                holder.switchControl.setOnCheckedChangeListener(this);
            } else {
                //case: true
                ApiClient apiClient = ApiClient.getInstance(adapter.context);
                int settingId = setting.settingId;
                int gameServerId = adapter.gameServerId;
                // setting.active stays false until the server answers; the callback sets it on
                // success or puts the switch back on error. This listener is passed twice: once as
                // the owner of the shared state and once as the listener to reattach.
                AdmintoolUpdateCallback callback = new AdmintoolUpdateCallback(this, this);
                JsonObject body = new JsonObject();
                body.addProperty("id", Integer.valueOf(settingId));
                body.addProperty("gameserverid", Integer.valueOf(gameServerId));
                String url = ApiClient.buildUrl("admintool");
                apiClient.enqueue(new VolleyRequestFactory().postWithBody(url, body, apiClient.buildHeaders(AdmintoolSettingsAdapter.class), new ListResponseHandler(apiClient, callback), apiClient.buildErrorListener(callback, new int[0])));
            }
        } else {
            //case: false
            ApiClient apiClient = ApiClient.getInstance(adapter.context);
            int settingId = setting.settingId;
            int gameServerId = adapter.gameServerId;
            ResponseHandler callback = new ResponseHandler(this, this);
            String url = ApiClient.buildUrl("admintool", String.valueOf(settingId), String.valueOf(gameServerId));
            apiClient.enqueue(new VolleyRequestFactory().deleteWithLogging(url, apiClient.buildHeaders(AdmintoolSettingsAdapter.class), JsonObject.class, new ListResponseHandler(apiClient, callback), apiClient.buildErrorListener(callback, new int[0])));
        }
    }
}
