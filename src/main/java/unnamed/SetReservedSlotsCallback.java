/*
 * Confirms the new reserved-slot count with a short toast. The number is appended right after the
 * localized text with no separator, so 12 slots give that text immediately followed by 12.
 */
package unnamed;

import android.widget.Toast;

import de.seltevik.fournetplayersapp.R;

import java.util.List;

final class SetReservedSlotsCallback extends ErrorHandler {
    final ReservedSlotsInputListener listener;
    final int slots;

    SetReservedSlotsCallback(ReservedSlotsInputListener listener, int slots) {
        this.listener = listener;
        this.slots = slots;
    }

    @Override
    public void onSuccess(List responseList) {
        String successMessage = listener.activity.getString(R.string.TEAMSPEAK_SETTINGS_RESERVEDSLOTS_EDIT_SUCCESS);
        Toast.makeText(listener.action.owner.context, successMessage + slots, Toast.LENGTH_SHORT).show();
    }
}
