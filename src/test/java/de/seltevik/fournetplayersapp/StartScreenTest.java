/*
 * Checks the first screen MainActivity shows, with and without a stored session, and whether the
 * update dialog appears for the appversion timestamp held by the server.
 */
package de.seltevik.fournetplayersapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.AllServersFragment;
import unnamed.LoginFragment;

public class StartScreenTest extends AppTestBase {

    @Test
    public void withoutSessionTheLoginScreenShows() {
        MainActivity activity = launch();
        assertTrue(currentFragment(activity) instanceof LoginFragment);
    }

    @Test
    public void storedSessionOpensTheServerList() {
        signIn("player@example.org", "Secret-123");
        MainActivity activity = launch();
        assertTrue(currentFragment(activity) instanceof AllServersFragment);
    }

    @Test
    public void newerVersionOffersTheUpdateDialog() {
        // This timestamp counts as a newer version than the installed one, so the update dialog is
        // expected.
        setVersionTimestamp("2016-09-01T10:00:00Z");
        MainActivity activity = launch();
        waitUntil(() -> MainActivity.getPendingDialog(activity) != null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.update_dialog_title),
                org.robolectric.Shadows.shadowOf(dialog).getTitle().toString());
    }

    @Test
    public void olderVersionShowsNoDialog() throws Exception {
        setVersionTimestamp("2016-01-01T10:00:00Z");
        MainActivity activity = launch();
        // Nothing signals that the version check ended without a dialog, so the test sleeps for
        // the reply and then idles the looper once before asserting.
        Thread.sleep(500);
        waitUntil(() -> true);
        assertNull(MainActivity.getPendingDialog(activity));
    }

    private static void setVersionTimestamp(String timestamp) {
        // The server threads read this state too, so it is changed under the object's lock.
        synchronized (standIn.state()) {
            JsonObject version = standIn.state().getAsJsonObject("appversion");
            version.addProperty("timestamp", timestamp);
        }
    }
}
