/*
 * Builds a dial intent from support_phone_number and starts it from the stored context, falling
 * back to a long toast and a log line when nothing can handle it.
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
 * Support button: opens the dialer with the support number (string support_phone_number).
 */
public final class PhoneSupportClickListener implements View.OnClickListener {
    final Context context;

    public PhoneSupportClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        String number = this.context.getString(R.string.support_phone_number);
        try {
            // ACTION_DIAL with a tel: URI only shows the number in the dialer; the user still has
            // to place the call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK, otherwise Android refuses to start it.
            if (!(this.context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            this.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Without a dialer the number is shown, so it can be dialled by hand.
            Log.e(MainActivity.logTag, "Dialer Activity not found" + e.getLocalizedMessage());
            Toast.makeText(this.context, number, Toast.LENGTH_LONG).show();
        }
    }
}
