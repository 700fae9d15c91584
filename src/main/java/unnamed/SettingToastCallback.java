/*
 * Shows a short toast after a setting is saved: a string-resource prefix, a colon and then the
 * saved text.
 */
package unnamed;

import android.widget.Toast;

import java.util.List;

final class SettingToastCallback extends ErrorHandler {
    final SettingValueListener owner;
    final String text;
    
    SettingToastCallback(final SettingValueListener owner, final String text) {
        super();
        this.owner = owner;
        this.text = text;
    }
    
    @Override
    public final void onSuccess(final List results) {
        String part = this.owner.activity.getString(2131099723);
        final StringBuilder sb = new StringBuilder();
        sb.append(part);
        sb.append(": ");
        // Texts over 50 characters are cut to their first 50 plus " ...". A 60-character text
        // shows 50 characters, and a 50-character one is shown whole.
        if (this.text.length() > 50) {
            part = this.text.substring(0, 50);
            final StringBuilder shortened = new StringBuilder();
            shortened.append(part);
            shortened.append(" ...");
            part = shortened.toString();
        } else {
            part = this.text;
        }
        sb.append(part);
        Toast.makeText(this.owner.activity, sb.toString(), Toast.LENGTH_SHORT).show();
    }
}
