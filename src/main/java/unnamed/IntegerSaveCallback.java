/*
 * After an integer setting is saved, shows a toast with the success text followed by the entered
 * value, shortened to 50 characters.
 */
package unnamed;

import de.seltevik.fournetplayersapp.R;
import android.widget.Toast;

import java.util.List;

final class IntegerSaveCallback extends ErrorHandler {
    final IntegerSettingInputListener parent;
    final String text;
    IntegerSaveCallback(IntegerSettingInputListener parent, String text ) {
        this.text = text;
        this.parent = parent;
    }

    @Override
    public final void onSuccess(List list) {
        StringBuilder stringbuilder = (new StringBuilder()).append(parent.activity.getString(R.string.notification_save_success)).append(": ");
        String message;
        // Example: a 60-character entry shows its first 50 characters followed by " ..."; an entry
        // of exactly 50 is shown whole.
        if (text.length() > 50)
            message = (new StringBuilder()).append(text.substring(0, 50)).append(" ...").toString();
        else
            message = text;
        message = stringbuilder.append(message).toString();
        Toast.makeText(parent.activity, message, Toast.LENGTH_SHORT).show();
    }
}
