/*
 * Opens a number-input dialog for the server's reserved slots; ReservedSlotsInputListener sends
 * the entered value.
 */
package unnamed;

import android.app.Activity;
import android.app.FragmentManager;
import android.text.InputType;
import android.util.Log;

import de.seltevik.fournetplayersapp.R;

final class EditReservedSlotsAction implements ClickAction {
    final ServerSettingsAdapter owner;

    EditReservedSlotsAction(ServerSettingsAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(Object item) {
        // Showing a DialogFragment needs an Activity's FragmentManager, so any other context only
        // logs an error and shows nothing.
        if (owner.context instanceof Activity) {
            Activity activity = (Activity) owner.context;
            String editTextTitle = owner.context.getString(R.string.TEAMSPEAK_SETTINGS_RESERVEDSLOTS_EDIT_TITLE);
            String editTextDescription = null;
            String positiveButton = owner.context.getString(R.string.global_label_edit);
            // The current value is shown on the button: for example, 5 reserved slots give the
            // edit label followed by " (5)".
            positiveButton += " (" + owner.server.reservedSlots + ")";
            // Number input brings up a numeric keyboard, but the listener still checks that the
            // text parses.
            int inputType = InputType.TYPE_CLASS_NUMBER;
            TextEditDialogFragment editSetting = TextEditDialogFragment.newInstance(editTextTitle, editTextDescription, positiveButton, inputType);
            editSetting.callback = new ReservedSlotsInputListener(this, activity);
            FragmentManager fm = activity.getFragmentManager();
            editSetting.show(fm, "Edit Text");

        } else {
            Log.e(ServerSettingsAdapter.TAG, "context does not represent the activity! Can't cast and show Fragment");
        }
    }
}
