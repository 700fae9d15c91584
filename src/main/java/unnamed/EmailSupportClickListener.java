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

/**
 * Opens a mail app for support. The checked list item picks the recipient, subject and body.
 */
public final class EmailSupportClickListener implements DialogInterface.OnClickListener {
    final Context context;
    final String clientId;

    public EmailSupportClickListener(Context context2, String str) {
        this.context = context2;
        this.clientId = str;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Reads the single-choice selection. Position 1 picks the app-support address; any other
        // position keeps the general one.
        int checkedItemPosition = ((AlertDialog) dialogInterface).getListView().getCheckedItemPosition();
        String tag = MainActivity.logTag;
        String str = "support@helpdesk.example";
        String string = this.context.getString(2131099734);
        // The general body carries the client id after " CID:" so the request can be matched to a
        // client.
        String string2 = this.context.getString(2131099733) + " CID:" + this.clientId;
        if (checkedItemPosition == 1) {
            str = "appsup@helpdesk.example";
            string = this.context.getString(2131099732);
            // The app-support body lists version name, version code, SDK level, model and
            // manufacturer.
            string2 = "\n\n\nApp Version: " + MainActivity.getCurrentInstance().getPackageInfo().versionName + "\nVersionsnummer: " + MainActivity.getCurrentInstance().getPackageInfo().versionCode + "\nAndroid Version: " + Build.VERSION.SDK_INT + "\nGerät: " + Build.MODEL + "\nHersteller: " + Build.MANUFACTURER;
        }
        try {
            // SENDTO with a mailto URI limits the chooser to apps that handle mail.
            Intent intent = new Intent("android.intent.action.SENDTO", Uri.fromParts("mailto", str, null));
            intent.putExtra("android.intent.extra.SUBJECT", string);
            intent.putExtra("android.intent.extra.TEXT", string2);
            this.context.startActivity(Intent.createChooser(intent, "Send email..."));
        } catch (ActivityNotFoundException e) {
            Log.e(MainActivity.logTag, "eMail Activity not found" + e.getLocalizedMessage());
            Toast.makeText(MainActivity.getCurrentInstance(), 2131099919, 1).show();
        }
    }
}
