/*
 * Checks the confirmed logout from a signed-in start. The menu item opens a confirmation dialog,
 * and its positive button must return to the login screen, remove the stored sid and send a report
 * that mentions logout.
 */
package de.seltevik.fournetplayersapp.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import de.seltevik.fournetplayersapp.MainActivity;
import de.seltevik.fournetplayersapp.R;
import unnamed.AllServersFragment;
import unnamed.LoginFragment;

/** Job 5: logout from the server list menu. */
public class LogoutTest extends SessionTestBase {

    @Test
    public void confirmedLogoutDropsTheSidSendsTheReportAndShowsTheLogin() {
        // signIn runs before launch, so the app starts with a stored session and lands on the
        // server list.
        signIn(PLAYER, PLAYER_PW);
        MainActivity activity = launch();
        waitUntil(() -> currentFragment(activity) instanceof AllServersFragment);
        shadowOf(activity).clickMenuItem(R.id.action_logout);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.menu_logout_title), shadowOf(confirm).getTitle().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitUntil(() -> currentFragment(activity) instanceof LoginFragment);
        // reported searches standIn's reports for a message containing "logout".
        waitUntil(() -> reported("logout"));
        // contains must be false: the key is removed, not merely set to null or empty.
        assertFalse(prefs().contains("fusion_sid"));
        assertNull(prefs().getString("fusion_sid", null));
        // A single back-stack entry remains after the switch to the login screen.
        assertEquals(1, activity.getFragmentManager().getBackStackEntryCount());
    }
}
