/*
 * Shows the plain save-success text as a short toast once a multi-choice setting is saved; only
 * onSuccess is overridden, so failure handling comes from ErrorHandler.
 */
package unnamed;

import de.seltevik.fournetplayersapp.R;
import android.widget.Toast;

import java.util.List;

final class MultiChoiceSaveCallback extends ErrorHandler {
    final MultiChoiceOkListener parent;

    MultiChoiceSaveCallback(MultiChoiceOkListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onSuccess(List list) {
        String message = parent.activity.getString(R.string.notification_save_success);
        Toast.makeText(parent.activity, message, Toast.LENGTH_SHORT).show();
    }
}
