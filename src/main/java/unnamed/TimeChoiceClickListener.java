/*
 * Picking a row needs no handling here: the dialog marks it checked, and the choice is read when
 * the positive button is pressed.
 */
package unnamed;

import android.content.DialogInterface;

final class TimeChoiceClickListener implements DialogInterface.OnClickListener {
    final RestoreTimeAction action;

    TimeChoiceClickListener(RestoreTimeAction action) {
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        //nothing to do for now
    }
}
