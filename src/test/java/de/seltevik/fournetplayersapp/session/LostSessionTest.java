/*
 * Covers what happens when a session is lost while the server list is shown.
 * serverListWithLostSession signs in with the serverless account, then expires or deletes its
 * session in standIn and refreshes the list. That refresh leaves three requests held by
 * MainActivity. loginDialog asserts that exactly one "Login Form" is showing. Each test then
 * presses one of its three buttons: log in and resend, cancel every held request, or switch to the
 * FacebookLoginFragment.
 */
package de.seltevik.fournetplayersapp.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import de.seltevik.fournetplayersapp.MainActivity;
import de.seltevik.fournetplayersapp.R;
import unnamed.AllServersFragment;
import unnamed.FacebookLoginFragment;
import unnamed.ServerListAdapter;
import unnamed.TwoFieldDialogFragment;

/** Job 2: a call answered 300 or 301 opens one login dialog for all held requests. */
public class LostSessionTest extends SessionTestBase {

    /** Signed in as the account without servers; its session then ends and the list is pulled again. */
    private MainActivity serverListWithLostSession(boolean expired) {
        // The account has no servers, so any server rows seen later can only come from requests
        // resent after logging in as PLAYER.
        signIn("empty@example.org", "Empty-456");
        MainActivity activity = launch();
        waitUntil(() -> currentFragment(activity) instanceof AllServersFragment);
        AllServersFragment list = (AllServersFragment) currentFragment(activity);
        // The first load's progress dialog must close before the session is broken. Otherwise its
        // requests could still be running when the refresh starts.
        waitUntil(() -> !list.progressDialog.isShowing());
        synchronized (standIn.state()) {
            String sid = standIn.lastSid("empty@example.org");
            // true keeps the session but marks it expired; false removes it from sessions
            // entirely. These are the two ways the session is lost.
            if (expired) {
                session(sid).addProperty("expired", true);
            } else {
                standIn.state().getAsJsonObject("sessions").remove(sid);
            }
        }
        list.onRefresh();
        // All three requests of the refresh must be held before the dialog is examined.
        waitUntil(() -> MainActivity.getPendingRequests(activity).size() == 3);
        return activity;
    }

    private static AlertDialog loginDialog(MainActivity activity) {
        // Fragments tagged "Login Form" are counted to prove that the held requests share one
        // dialog rather than each opening its own.
        int forms = 0;
        for (Fragment f : activity.getFragmentManager().getFragments()) {
            if ("Login Form".equals(f.getTag())) {
                forms++;
            }
        }
        assertEquals(1, forms);
        TwoFieldDialogFragment form = (TwoFieldDialogFragment) activity.getFragmentManager().findFragmentByTag("Login Form");
        AlertDialog dialog = (AlertDialog) form.getDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void saveLogsInAndResendsTheHeldRequests() {
        MainActivity activity = serverListWithLostSession(true);
        AlertDialog dialog = loginDialog(activity);
        // signing in as the account with servers shows that the held lists went out anew
        type(dialog.getWindow().getDecorView(), R.id.firstTextView, PLAYER);
        type(dialog.getWindow().getDecorView(), R.id.secondTextView, PLAYER_PW);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        AllServersFragment list = (AllServersFragment) currentFragment(activity);
        ServerListAdapter adapter = (ServerListAdapter) list.adapter;
        // PLAYER's account has two servers of each kind and the empty account has none. Filled
        // lists therefore prove that the held requests went out again under the new sid.
        waitUntil(() -> adapter.teamspeaks.size() == 2 && adapter.musicBots.size() == 2 && adapter.gameServers.size() == 2);
        assertTrue(MainActivity.getPendingRequests(activity).isEmpty());
        assertEquals(standIn.lastSid(PLAYER), prefs().getString("fusion_sid", null));
    }

    @Test
    public void cancelFailsEachHeldRequestWithLoginAborted() {
        MainActivity activity = serverListWithLostSession(false);
        // The toast count is recorded first, so exactly three new toasts, one per held request,
        // can be checked afterwards.
        int toasts = ShadowToast.shownToastCount();
        loginDialog(activity).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitUntil(() -> true);
        assertTrue(MainActivity.getPendingRequests(activity).isEmpty());
        assertEquals(toasts + 3, ShadowToast.shownToastCount());
        // Only the latest toast is read; its text must end with "Login Aborted".
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("Login Aborted"));
        assertNull(activity.getFragmentManager().findFragmentByTag("Login Form"));
    }

    @Test
    public void skipOpensTheFacebookScreenWhoseCodeReturnsToTheServerList() {
        MainActivity activity = serverListWithLostSession(true);
        // The neutral button leads to the FacebookLoginFragment instead of the form.
        loginDialog(activity).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        FacebookLoginFragment facebook = LoginTest.facebookScreen(activity);
        assertNotNull(facebook.getView());
        LoginTest.redirect(facebook, "fb-code-player");
        waitUntil(() -> currentFragment(activity) instanceof AllServersFragment);
        assertEquals(standIn.lastSid(PLAYER), prefs().getString("fusion_sid", null));
        // Once the code succeeds, the sign-in fragment has been removed from the fragment manager.
        assertNull(activity.getFragmentManager().findFragmentByTag(FacebookLoginFragment.getTagName()));
    }
}
