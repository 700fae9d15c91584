/*
 * Checks the configurations list of one game server end to end against standIn. The list's header
 * rows come first, followed by running and stopped configurations, and each action button (start,
 * stop, restart, delete) asks for confirmation before it sends anything. Every action is checked
 * in standIn's stored JSON and in the row text the adapter renders. Some tests preset standIn
 * state under its lock before the screen opens, and afterwards they compare the adapter's
 * in-memory status, which the confirm listeners set, with what is shown. The restart time and DNS
 * header rows, the share of a non-owner's rights, and parcel round trips of a configuration are
 * covered too.
 */
package de.seltevik.fournetplayersapp.gameserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Parcel;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import de.seltevik.fournetplayersapp.R;
import de.seltevik.fournetplayersapp.model.FNPConfiguration;
import unnamed.GameserverConfigsFragment;
import unnamed.TextEditDialogFragment;

/** The configurations list of a game server and the actions of its rows. */
public class GameserverConfigsTest extends GameserverScreenBase {

    @Test
    public void ownerSeesHeaderRowsThenRunningAndStoppedConfigurations() {
        GameserverConfigsFragment f = openConfigs(101);
        // all() renders every laid-out row as its visible texts joined by " | ", one line per row,
        // so the indices below are positions in the list.
        String[] rows = all(f).split("\n");
        assertTrue(rows[0].startsWith("IP address | 192.0.2.11 | "));
        assertTrue(rows[1].startsWith("Server ID | 101 | "));
        assertTrue(rows[2].startsWith("Daily restart | 04:00:00 UTC | "));
        assertTrue(rows[3].startsWith("DNS | demo-gs.gsdns.example | "));
        assertTrue(rows[4].startsWith("FTP and server settings | "));
        // The running configuration offers Restart and Stop under the "Active configuration"
        // heading; a stopped one offers Start and Delete under "Other configurations".
        assertEquals("Classic public | Arena Shooter | IP:192.0.2.11 Port:27015 | Restart | Stop | Active configuration | ", rows[5]);
        assertEquals("Private training | Arena Shooter | IP:192.0.2.11 Port:27015 | Start | Delete | Other configurations | ", rows[6]);
        // For the owner, the list has no header view; the rights warning only appears as one for a
        // server the player does not own.
        assertEquals(0, f.listView.getHeaderViewsCount());
        // the cover comes from the stand-in (an 8 px image; the layout's placeholder has 48 px)
        ImageView cover = (ImageView) row(f, "Classic public").findViewById(R.id.img_game_cover);
        waitUntil(() -> cover.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) cover.getDrawable()).getBitmap().getWidth() == 8);
    }

    @Test
    public void notOwnerSeesGrantedRightsAndCannotUseAnActionWithoutTheRight() {
        // The status is changed before the screen opens, so the first load already sees the
        // configuration in the state this test needs.
        synchronized (standIn.state()) {
            config(102, 1003).addProperty("status", 4);
        }
        GameserverConfigsFragment f = openConfigs(102);
        // The rights warning is added as the list's only header view, so it is the text before the
        // first "IP address" row.
        assertEquals(1, f.listView.getHeaderViewsCount());
        assertEquals("You are not the owner of this server. Your rights:\n - Change server configuration\n"
                + " - Restart server\n - Start server\n - Stop server | \n", all(f).split("IP address")[0]);
        View row = row(f, "Friends league");
        // Start is granted and keeps its listener; Delete is not, so its click must open no dialog
        // and leave the status at 4.
        assertTrue(button(row, "Start").hasOnClickListeners());
        // The latest dialog is recorded first, so "no new dialog" can be checked by identity
        // afterwards.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        button(row, "Delete").performClick();
        waitUntil(() -> true);
        assertEquals(before, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(4, config(102, 1003).get("status").getAsInt());
        // a header row below the warning still opens its own action
        clickRow(f, "Daily restart");
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        // The restart-time offer lists 4 entries, the same count the owner's test reads.
        assertEquals(4, ShadowAlertDialog.getLatestAlertDialog().getListView().getCount());
    }

    @Test
    public void stopAsksFirstThenStopsTheConfiguration() {
        GameserverConfigsFragment f = openConfigs(101);
        button(row(f, "Classic public"), "Stop").performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Stop server", shadowOf(dialog).getTitle().toString());
        // The stop is sent only after this confirmation, and the toast is awaited before standIn
        // is read.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "Server stopped".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(4, config(101, 1001).get("status").getAsInt());
        // Once stopped, the row moves to the stopped group and shows Start and Delete.
        assertTrue(text(row(f, "Classic public")).contains("| Start | Delete | Other configurations"));
    }

    @Test
    public void startCancelledSendsNothingThenStartConfirmedStarts() throws Exception {
        GameserverConfigsFragment f = openConfigs(101);
        button(row(f, "Private training"), "Start").performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The real sleep gives any request a cancel might have started the time to reach standIn
        // before the status and toasts are checked.
        Thread.sleep(300);
        waitUntil(() -> true);
        assertEquals(4, config(101, 1002).get("status").getAsInt());
        // No toast at all proves that the cancelled dialog sent nothing.
        assertNull(ShadowToast.getTextOfLatestToast());
        button(row(f, "Private training"), "Start").performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Start server", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "Server started".equals(ShadowToast.getTextOfLatestToast()));
        // standIn now holds 2, the status of the running configuration in the first test, while
        // the adapter keeps the listener's own value.
        assertEquals(2, config(101, 1002).get("status").getAsInt());
        // the row takes StartConfirmListener's status 1, not yet running: still Start / Delete
        assertEquals(1, ((unnamed.GameserverConfigAdapter) f.adapter).configurations.get(1).status);
        assertTrue(text(row(f, "Private training")).contains("| Start | Delete |"));
    }

    @Test
    public void restartRestartsTheConfiguration() {
        GameserverConfigsFragment f = openConfigs(101);
        synchronized (standIn.state()) {
            // Starting at 4 means that the 2 read afterwards can only come from the restart
            // request.
            config(101, 1001).addProperty("status", 4); // so the restart shows in the stand-in
        }
        button(row(f, "Classic public"), "Restart").performClick();
        assertEquals("Restart server", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "Server restarted".equals(ShadowToast.getTextOfLatestToast()));
        // standIn holds 2, yet the row is rendered from the adapter's local status, which is why
        // it shows the stopped buttons.
        assertEquals(2, config(101, 1001).get("status").getAsInt());
        // RestartConfirmListener's status 5 is not 2: the row leaves the running section
        assertTrue(text(row(f, "Classic public")).contains("| Start | Delete |"));
    }

    @Test
    public void refusedActionShowsTheErrorAndKeepsTheRow() {
        GameserverConfigsFragment f = openConfigs(101);
        button(row(f, "Classic public"), "Stop").performClick();
        // The failure is armed after the dialog opens but before it is confirmed, so that only the
        // stop request gets this body: HTTP 200 with an error object.
        standIn.failNext(200, "{\"data\":null,\"error\":{\"code\":404,\"message\":\"unknown id\"}}");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Server could not be stopped: "));
        // The error leaves the stored status at 2 and the row in the running group.
        assertEquals(2, config(101, 1001).get("status").getAsInt());
        assertTrue(text(row(f, "Classic public")).contains("| Restart | Stop |"));
    }

    @Test
    public void deleteAsksTwiceThenRemovesTheConfiguration() {
        GameserverConfigsFragment f = openConfigs(101);
        button(row(f, "Private training"), "Delete").performClick();
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Delete server", shadowOf(first).getTitle().toString());
        first.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The first confirmation opens a second dialog instead of sending, so a new latest dialog
        // is awaited.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != first);
        AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Really delete?", shadowOf(second).getTitle().toString());
        // No toast at this point shows that nothing was sent after the first confirmation.
        assertNull(ShadowToast.getTextOfLatestToast());
        second.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "Server deleted".equals(ShadowToast.getTextOfLatestToast()));
        // The configuration is gone from standIn, since config() returns null when no entry has
        // that id.
        assertNull(config(101, 1002));
        // the row takes ConfigDeleteConfirmListener's status 8 until the refresh
        assertEquals(8, ((unnamed.GameserverConfigAdapter) f.adapter).configurations.get(1).status);
        // the list shows it gone after its pull to refresh
        f.onRefresh();
        waitUntil(() -> row(f, "Private training") == null);
        assertTrue(all(f).contains("Classic public"));
    }

    @Test
    public void restartTimeChosenFromTheOfferIsSetAndShown() {
        GameserverConfigsFragment f = openConfigs(101);
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        clickRow(f, "Daily restart");
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView times = dialog.getListView();
        // Entries are the times offered by standIn, and the item at position 3 is "06:00:00".
        assertEquals(4, times.getCount());
        assertEquals("06:00:00", times.getItemAtPosition(3));
        // The item click only selects the entry; the positive button is what sends it.
        times.performItemClick(null, 3, 3);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "Restart time changed: 06:00:00".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("06:00:00", server(101).get("restarttime").getAsString());
        assertTrue(all(f).contains("Daily restart | 06:00:00 UTC | "));
    }

    @Test
    public void emptyRestartTimeOfferShowsItsToast() {
        synchronized (standIn.state()) {
            // An empty offer replaces the default times, so the row's click finds no choices.
            standIn.state().add("restarttimes", new JsonArray());
        }
        GameserverConfigsFragment f = openConfigs(101);
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        clickRow(f, "Daily restart");
        waitUntil(() -> "Restart times could not be loaded".equals(ShadowToast.getTextOfLatestToast()));
        // With nothing to choose, no dialog is opened and only the toast appears.
        assertEquals(before, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void dnsAliasIsSetThroughTheEditDialog() {
        GameserverConfigsFragment f = openConfigs(101);
        int toasts = ShadowToast.shownToastCount();
        Dialog d = dnsDialog(f);
        assertEquals("demo-gs", ((EditText) d.findViewById(R.id.editTextValue)).getText().toString());
        // Apply with the text unchanged just closes the dialog, as the toast count checked at the
        // end confirms.
        d.findViewById(R.id.applyButton).performClick(); // unchanged: the dialog closes and nothing is sent
        waitUntil(() -> activity.getFragmentManager().findFragmentByTag("DNS Setting") == null);
        // The dialog is opened again, since the first apply removed its fragment.
        d = dnsDialog(f);
        ((EditText) d.findViewById(R.id.editTextValue)).setText("new-alias");
        d.findViewById(R.id.applyButton).performClick();
        waitUntil(() -> "DNS name changed new-alias.gsdns.example".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("new-alias", server(101).get("alias").getAsString());
        assertTrue(all(f).contains("DNS | new-alias.gsdns.example | "));
        assertFalse(d.isShowing());
        // Exactly one toast was added across both applies, the one for the real change.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
    }

    @Test
    public void configurationKeepsItsProtectedFlagThroughAParcel() {
        GameserverConfigsFragment f = openConfigs(101);
        // Position 1 is "Private training", the stopped configuration, which standIn marks as
        // protected.
        FNPConfiguration training = ((unnamed.GameserverConfigAdapter) f.adapter).configurations.get(1);
        assertTrue(training.isProtected);
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(training, 0);
        // The data position is reset so that the read starts at the written parcelable.
        parcel.setDataPosition(0);
        FNPConfiguration copy = parcel.readParcelable(FNPConfiguration.class.getClassLoader());
        // Boolean.TRUE and Boolean.FALSE are compared as objects, so the flags must come back as
        // non-null Booleans.
        assertEquals(Boolean.TRUE, copy.isProtected);
        assertEquals("Private training", copy.name);
        assertEquals(Boolean.FALSE, copy.basic);
    }

    /**
     * Clicks the DNS header row and returns the dialog of the fragment tagged "DNS Setting" once
     * it exists.
     */
    private Dialog dnsDialog(GameserverConfigsFragment f) {
        clickRow(f, "DNS");
        waitUntil(() -> activity.getFragmentManager().findFragmentByTag("DNS Setting") != null);
        return ((TextEditDialogFragment) activity.getFragmentManager().findFragmentByTag("DNS Setting")).getDialog();
    }
}
