/*
 * Click listener that opens a URL from a string resource with an ACTION_VIEW intent. When no app
 * can show it, the error is logged and a long toast tells the user.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import de.seltevik.fournetplayersapp.MainActivity;
import de.seltevik.fournetplayersapp.R;

/**
 * Support button: opens the support chat page (string support_chat_url), or another support page, in a
 * browser.
 */
public class ChatSupportClickListener implements View.OnClickListener {
    final Context context;
    final int urlId;

    public ChatSupportClickListener(Context context) {
        // The public constructor always uses the support chat URL; the package one takes any
        // string resource id.
        this(context, R.string.support_chat_url);
    }

    ChatSupportClickListener(Context context, int urlId) {
        this.context = context;
        this.urlId = urlId;
    }

    @Override
    public final void onClick(View view) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.context.getString(this.urlId)));
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK, or Android throws.
            if (!(this.context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            this.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(MainActivity.logTag, "Browser Activity not found" + e.getLocalizedMessage());
            Toast.makeText(this.context, R.string.error_no_browser, Toast.LENGTH_LONG).show();
        }
    }
}
