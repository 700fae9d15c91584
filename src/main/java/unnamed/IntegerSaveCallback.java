package unnamed;

import de.seltevik.fournetplayersapp.R;
import android.widget.Toast;

import java.util.List;

final class IntegerSaveCallback extends ErrorHandler {
    final IntegerSettingInputListener parent;
    final String text;
    IntegerSaveCallback(IntegerSettingInputListener param, String text ) {
        this.text = text;
        this.parent = param;
    }

    @Override
    public final void onSuccess(List list) {
        StringBuilder stringbuilder = (new StringBuilder()).append(parent.activity.getString(R.string.notification_save_success)).append(": ");
        String s;
        // Long values are cut for the toast. A 60-character text shows as its first 50 characters
        // plus " ...", while 50 or fewer show whole.
        if (text.length() > 50)
            s = (new StringBuilder()).append(text.substring(0, 50)).append(" ...").toString();
        else
            s = text;
        s = stringbuilder.append(s).toString();
        Toast.makeText(parent.activity, s, Toast.LENGTH_SHORT).show();
    }
}
