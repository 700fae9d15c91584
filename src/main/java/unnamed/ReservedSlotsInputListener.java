/*
 * Checks the text entered in the reserved-slots dialog. When it parses as an integer, the new
 * value is sent at once from within validate, and SetReservedSlotsCallback then reports it.
 */
package unnamed;

import android.app.Activity;

import com.android.volley.Request;

import de.seltevik.fournetplayersapp.R;

final class ReservedSlotsInputListener implements TextEditCallback {
    final EditReservedSlotsAction action;
    final Activity activity;

    ReservedSlotsInputListener(EditReservedSlotsAction action, Activity activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public String validate(TextEditDialogFragment dialog, String value) {
        // null marks the input as accepted; a non-null string is the error text handed back to the
        // dialog.
        String error = null;
        try {
            // Any int parses, signs included: "12" sends 12 and "-3" sends -3. "abc", or a number
            // beyond int range, throws and sends nothing.
            int reservedslots = Integer.parseInt(value);
            ApiClient apiClient = ApiClient.getInstance(action.owner.context);
            int serverId = action.owner.server.serverId;
            SetReservedSlotsCallback callback = new SetReservedSlotsCallback(this, reservedslots);
            String url = ApiClient.buildUrl("ts", "setreservedslots", String.valueOf(serverId), String.valueOf(reservedslots));
            Request request = new VolleyRequestFactory<>().get(url, apiClient.buildHeaders(TeamspeakSettingsFragment.class), PasswordRequestResult.class, new ListResponseHandler(apiClient, callback), apiClient.buildErrorListener(callback, new int[0]));
            apiClient.requestQueue.getCache().invalidate(request.getCacheKey(), true);
            apiClient.enqueue(request);
        } catch (NumberFormatException e) {
            error = activity.getString(R.string.TEAMSPEAK_SETTINGS_RESERVEDSLOTS_EDIT_ERROR);
        }
        return error;
    }

    @Override
    public Boolean confirm() {
        return true;
    }
}
