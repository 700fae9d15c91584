/*
 * Tests the support buttons. On the login screen the call and ticket icons follow the Berlin
 * support hours, and the chat, call and ticket buttons start view or dial intents. In German, the
 * list footer shows the button labels. The choice dialog from showChoiceDialog sends mail through
 * a chooser, with a subject and body that depend on the choice. The expected hours are computed in
 * supportHours and compared with the icons the screen chose.
 */
package de.seltevik.fournetplayersapp.serverlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.ImageButton;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import de.seltevik.fournetplayersapp.MainActivity;
import de.seltevik.fournetplayersapp.R;
import unnamed.AllServersFragment;

public class SupportTest extends ScreenTestBase {

    @Test
    public void loginSupportButtonsFireTheirIntentsAndIconsFollowTheBerlinHours() {
        // The hours are checked before and after building the screen. If an hour boundary fell
        // between the two checks, the buttons are set up again, so the expected icons and the
        // shown ones come from the same hour.
        boolean open = supportHours();
        MainActivity activity = launch();
        View screen = currentFragment(activity).getView();
        if (open != supportHours()) { // an hour boundary passed while the screen was built
            open = supportHours();
            MainActivity.setupSupportButtons(screen, activity);
        }
        assertEquals(open ? R.drawable.ic_support_call : R.drawable.ic_support_call_unavailable,
                icon(screen, R.id.imageSupportCall));
        assertEquals(open ? R.drawable.ic_support_tickets : R.drawable.ic_support_tickets_unavailable,
                icon(screen, R.id.imageSupportTickets));
        // On the default-locale login screen the call and ticket labels are invisible; the German
        // footer test below expects them visible.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.textSupportCall).getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.textSupportTickets).getVisibility());

        Intent chat = click(activity, screen, R.id.imageSupportChat);
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals(activity.getString(R.string.support_chat_url), chat.getDataString());
        Intent call = click(activity, screen, R.id.imageSupportCall);
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:" + activity.getString(R.string.support_phone_number), call.getDataString());
        Intent ticket = click(activity, screen, R.id.imageSupportTickets);
        assertEquals(Intent.ACTION_VIEW, ticket.getAction());
        assertEquals(activity.getString(R.string.support_ticket_url), ticket.getDataString());
    }

    @Test
    @Config(qualifiers = "de-h2000dp")
    public void listFooterInGermanShowsTheLabelsAndItsButtonsWork() {
        signIn("player@example.org", "Secret-123");
        MainActivity activity = launch();
        View screen = ((AllServersFragment) currentFragment(activity)).getView();
        // The footer is built after the list loads, so this waits until its ticket button exists.
        waitUntil(() -> screen.findViewById(R.id.imageSupportTickets) != null);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.textSupportCall).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.textSupportTickets).getVisibility());
        assertEquals(activity.getString(R.string.support_ticket_url),
                click(activity, screen, R.id.imageSupportTickets).getDataString());
    }

    @Test
    public void emailDialogSendsTheMailOfEachChoice() throws Exception {
        MainActivity activity = launch();
        // The id passed in is appended to the general mail body as " CID:4711".
        MainActivity.showChoiceDialog(activity, "4711");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.free_trial_error), shadowOf(dialog).getTitle().toString());
        // The positive button with the default choice sends the general support mail.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent mail = sentMail(activity);
        assertEquals(Uri.fromParts("mailto", "support@helpdesk.example", null), mail.getData());
        assertEquals(activity.getString(R.string.support_general_subject), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(activity.getString(R.string.support_general_body) + " CID:4711", mail.getStringExtra(Intent.EXTRA_TEXT));

        MainActivity.showChoiceDialog(activity, "4711");
        dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Choosing the second item switches to the app support mail, whose body carries the
        // version and device details.
        shadowOf(dialog).clickOnItem(1);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        mail = sentMail(activity);
        PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        assertEquals(Uri.fromParts("mailto", "appsup@helpdesk.example", null), mail.getData());
        assertEquals(activity.getString(R.string.support_app_subject), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The body starts with three blank lines, followed by the app version name and code, the
        // SDK level, the model and the manufacturer.
        assertEquals("\n\n\nApp Version: " + info.versionName + "\nVersionsnummer: " + info.versionCode
                + "\nAndroid Version: " + Build.VERSION.SDK_INT + "\nGerät: " + Build.MODEL + "\nHersteller: "
                + Build.MANUFACTURER, mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** The hours the app names: weekdays 11:00-19:59, weekends 13:00-14:59, Berlin time. */
    private static boolean supportHours() {
        // Weekends count as open for hours 13 and 14, weekdays for hours 11 to 19. Example: a
        // Saturday at 14:30 gives hour 14, so open; a weekday at 20:05 gives hour 20, so closed.
        Calendar berlin = Calendar.getInstance(TimeZone.getTimeZone("Europe/Berlin"));
        int hour = berlin.get(Calendar.HOUR_OF_DAY);
        int day = berlin.get(Calendar.DAY_OF_WEEK);
        return day == Calendar.SATURDAY || day == Calendar.SUNDAY ? hour > 12 && hour < 15 : hour > 10 && hour < 20;
    }

    private static int icon(View screen, int id) {
        // The shadow reports which drawable resource the image was created from, so it can be
        // compared with R.drawable ids.
        return shadowOf(((ImageButton) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static Intent click(MainActivity activity, View screen, int id) {
        // performClick returns true only when a click listener handled the tap.
        assertTrue(screen.findViewById(id).performClick());
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Intent sentMail(MainActivity activity) {
        waitUntil(() -> true);
        // The mail is wrapped in a chooser; the SENDTO intent inside it is returned for the
        // address, subject and body checks.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        return mail;
    }
}
