/*
 * Handles confirmation of a support dialog that has a single-choice list. The checked item picks
 * the recipient, subject and body. The mail is then offered through a chooser, and a toast appears
 * when no app can handle it.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import de.seltevik.fournetplayersapp.MainActivity;

public final class EmailSupportClickListener implements DialogInterface.OnClickListener {
    final Context context;
    final String clientId;

    public EmailSupportClickListener(Context context, String clientId) {
        this.context = context;
        this.clientId = clientId;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Any position other than 1, including no checked item, keeps the general-support
        // defaults, whose body ends with the client id.
        int checkedItemPosition = ((AlertDialog) dialogInterface).getListView().getCheckedItemPosition();
        String recipient = "support@helpdesk.example";
        String subject = this.context.getString(2131099734);
        String body = this.context.getString(2131099733) + " CID:" + this.clientId;
        if (checkedItemPosition == 1) {
            recipient = "appsup@helpdesk.example";
            subject = this.context.getString(2131099732);
            // The app-support body starts with blank lines for the user's own text, then lists the
            // app version name and code, the SDK level, and the device model and maker.
            body = "\n\n\nApp Version: " + MainActivity.getCurrentInstance().getPackageInfo().versionName + "\nVersionsnummer: " + MainActivity.getCurrentInstance().getPackageInfo().versionCode + "\nAndroid Version: " + Build.VERSION.SDK_INT + "\nGerät: " + Build.MODEL + "\nHersteller: " + Build.MANUFACTURER;
        }
        try {
            // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle that scheme.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", recipient, null));
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.putExtra(Intent.EXTRA_TEXT, body);
            this.context.startActivity(Intent.createChooser(intent, "Send email..."));
        } catch (ActivityNotFoundException e) {
            Log.e(MainActivity.logTag, "eMail Activity not found" + e.getLocalizedMessage());
            Toast.makeText(MainActivity.getCurrentInstance(), 2131099919, Toast.LENGTH_LONG).show();
        }
    }
}
