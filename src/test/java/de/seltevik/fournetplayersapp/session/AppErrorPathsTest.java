/*
 * Covers error reports, requests held while offline, and the back button. Reports posted to
 * standIn collect in its reports list, which report reads under that list's monitor. One test
 * stops standIn so the list's three loads are held in the activity's offlineRequests with one
 * error dialog. It then restarts standIn on the same port with the old session and fires the
 * connectivity broadcast, so the held requests are resent. The back tests rely on the activity's
 * lastBackPressTime to tell a first press from a second one.
 */
package de.seltevik.fournetplayersapp.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.google.gson.JsonObject;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import de.seltevik.fournetplayersapp.MainActivity;
import de.seltevik.fournetplayersapp.R;
import standin.ApiStandIn;
import unnamed.AboutFragment;
import unnamed.AllServersFragment;
import unnamed.ApiClient;
import unnamed.LoginFragment;
import unnamed.ServerListAdapter;

/** Jobs 6, 7 and 8: error reports, no connection, the back button. */
public class AppErrorPathsTest extends SessionTestBase {
    /**
     * The toast text expected on a first back press from the last screen.
     */
    private static final String EXIT_HINT = "App beenden bitte erneut back drücken";

    private JsonObject report(int index) {
        // Reports are appended by standIn as they arrive, so each read holds the list's monitor.
        synchronized (standIn.reports()) {
            return standIn.reports().get(index);
        }
    }

    @Test
    public void onStopSendsTheBackgroundReport() {
        launch();
        // Pausing and stopping the activity sends a report tagged "background".
        controller.pause().stop();
        waitUntil(() -> reported("background"));
    }

    @Test
    public void serverAndParseErrorsArePostedAsReports() {
        signIn(PLAYER, PLAYER_PW);
        standIn.failNext(500, "down");
        MainActivity activity = launch();
        waitUntil(() -> standIn.reports().size() == 1);
        // A 500 reply to the session check becomes a report with that code and a message of the
        // URL plus the reply body, and the app falls back to the login screen.
        assertEquals(500, report(0).get("code").getAsInt());
        assertEquals(ApiClient.buildUrl("fusionuser", "checksid") + " down", report(0).get("message").getAsString());
        assertTrue(currentFragment(activity) instanceof LoginFragment);

        standIn.failNext(200, "not json");
        loginThroughScreen(activity, PLAYER, PLAYER_PW);
        waitUntil(() -> standIn.reports().size() == 2);
        // A 200 reply that is not JSON is reported with code -1 and a message of the URL plus the
        // body.
        assertEquals(-1, report(1).get("code").getAsInt());
        assertEquals(ApiClient.buildUrl("fusionuser", "secret") + " not json", report(1).get("message").getAsString());
    }

    @Test
    public void aFailedReportIsNotReportedAgain() {
        MainActivity activity = launch();
        standIn.failNext(500, "down");
        controller.pause().stop();
        // The background report fails with 500, and the activity logs the failure under its tag.
        waitUntil(() -> ShadowLog.getLogsForTag(MainActivity.logTag).stream()
                .anyMatch(l -> l.msg.startsWith("onStop: Failed")));
        // a later report marks that the failed one's handling is over
        ApiClient.getInstance(activity).sendLogReport(null, MainActivity.class, "marker");
        waitUntil(() -> reported("marker"));
        // Only the marker arrived, so the failed report was neither retried nor reported in turn.
        assertEquals(1, standIn.reports().size());
    }

    @Test
    public void heldRequestsAreResentOnTheConnectivityBroadcast() {
        signIn(PLAYER, PLAYER_PW);
        MainActivity activity = launch();
        waitUntil(() -> currentFragment(activity) instanceof AllServersFragment);
        AllServersFragment list = (AllServersFragment) currentFragment(activity);
        ServerListAdapter adapter = (ServerListAdapter) list.adapter;
        // Both bots must be loaded before standIn stops, so the later drop to one bot shows that
        // the resend worked.
        waitUntil(() -> adapter.musicBots.size() == 2);
        String sid = standIn.lastSid(PLAYER);
        int port = standIn.port();
        standIn.stop();

        list.onRefresh();
        // The refresh's three requests fail with no server and are held on the activity.
        waitUntil(() -> activity.offlineRequests.size() == 3);
        AlertDialog noReply = activity.getErrorDialog();
        assertTrue(noReply.isShowing());
        // The no-reply dialog is showing and appears once among the shown dialogs, even though
        // three requests failed.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d == noReply).count());

        // back on the same port, the session kept and one bot less, so the resent lists show
        standIn = ApiStandIn.start(port, null);
        synchronized (standIn.state()) {
            JsonObject session = new JsonObject();
            session.addProperty("email", PLAYER);
            standIn.state().getAsJsonObject("sessions").add(sid, session);
            standIn.state().getAsJsonArray("accounts").get(0).getAsJsonObject().getAsJsonArray("musicbots").remove(1);
        }
        // The connectivity broadcast makes the activity resend the held requests.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitUntil(() -> adapter.musicBots.size() == 1);
        // After the resend the held list is empty and the error dialog is gone.
        assertTrue(activity.offlineRequests.isEmpty());
        assertFalse(noReply.isShowing());
    }

    @Test
    public void backOnTheLastScreenHintsFirstAndLeavesOnTheSecondPress() {
        MainActivity activity = launch();
        activity.onBackPressed();
        // The first press only shows the hint; the second press within the window finishes the
        // activity.
        assertEquals(EXIT_HINT, ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backPopsUpperScreensAndALatePressIsAFirstPressAgain() throws Exception {
        MainActivity activity = launch();
        // Robolectric's clickMenuItem opens About, which lies above the login screen.
        org.robolectric.Shadows.shadowOf(activity).clickMenuItem(R.id.action_about);
        waitUntil(() -> currentFragment(activity) instanceof AboutFragment);
        // Back from About pops it and shows no toast, because only the last screen counts presses.
        activity.onBackPressed();
        waitUntil(() -> currentFragment(activity) instanceof LoginFragment);
        assertEquals(0, ShadowToast.shownToastCount());

        activity.onBackPressed();
        Field last = MainActivity.class.getDeclaredField("lastBackPressTime");
        last.setAccessible(true);
        // Moving the last press 6 seconds into the past makes the next press count as a first
        // press again: a second hint toast, and the activity keeps running.
        last.setLong(activity, System.currentTimeMillis() - 6000);
        activity.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());
    }
}
