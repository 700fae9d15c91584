/*
 * Checks the rows of three configurations, written as "label|value|" lines, their header views and
 * the two buttons of the TwoButtonEntry row, whose actions depend on the state: Restart and Stop
 * when running, Start and Delete when stopped. Each action is confirmed in an AlertDialog and then
 * checked in the server's stored object.
 */
package de.seltevik.fournetplayersapp.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import de.seltevik.fournetplayersapp.R;
import unnamed.GameserverConfigFragment;
import unnamed.GameserverConfigsFragment;
import unnamed.TwoButtonEntry;

/** Job 1: the configuration screen, its action row and the warning for a user who is not the owner. */
public class ConfigurationScreenTest extends ConfigScreenBase {

    @Test
    public void runningConfigurationShowsItsRowsAndStopsThroughTheDialog() {
        GameserverConfigFragment screen = openConfig(101, 1001);
        String rows = rows(screen);
        // Only the prefix and the suffix are compared, so the rows between Difficulty and the
        // Advanced block are left out.
        assertTrue(rows, rows.startsWith("Status|" + activity.getString(R.string.fnp_serverstatus_installing) + "|\nID|1001|\n"
                + "Mod|Classic|\nGame|Arena Shooter|\nName|Classic public|\nPort|27015|\nType|Basic|\n"
                + "Restart|Stop|\nMAP CYCLE|\nMax players|16|\nGravity|1.0|\nDifficulty|Normal|\n"));
        assertTrue(rows, rows.endsWith("Advanced|\nStatistics||\nClassic statistics||\nMap voting||\nPlugin base||\n"));
        // No header here, unlike 1002 and the not-owned 1003 below.
        assertEquals(0, screen.listView.getHeaderViewsCount());

        // gridBtnOpen is Stop on a running configuration and Delete on a stopped one;
        // txBasePrimary is Restart or Start.
        clickButton(screen, R.id.gridBtnOpen);
        assertEquals(activity.getString(R.string.title_stop_server), dialogTitle());
        confirm();
        waitForToast(activity.getString(R.string.server_stopped));
        assertEquals(4, stored(1001).get("status").getAsInt());
    }

    @Test
    public void stoppedConfigurationStartsAndDeletesAfterTwoDialogs() {
        GameserverConfigFragment screen = openConfig(101, 1002);
        String rows = rows(screen);
        // The stopped Advanced configuration shows Start and Delete and has no MAP CYCLE row.
        assertTrue(rows, rows.contains("Type|Advanced|\nStart|Delete|\nMax players|4|\nServer password|train|\n"));
        assertFalse(rows, rows.contains("MAP CYCLE"));
        assertEquals(1, screen.listView.getHeaderViewsCount());

        clickButton(screen, R.id.txBasePrimary);
        assertEquals(activity.getString(R.string.title_start_server), dialogTitle());
        confirm();
        // No toast is awaited here, so the server's status is polled until it becomes 2.
        waitUntil(() -> stored(1002).get("status").getAsInt() == 2);

        clickButton(screen, R.id.gridBtnOpen);
        assertEquals(activity.getString(R.string.title_delete_server), dialogTitle());
        // Deleting asks twice: the first confirm opens a second dialog with its own title.
        confirm();
        assertEquals(activity.getString(R.string.title_delete_server_confirm), dialogTitle());
        confirm();
        waitForToast(activity.getString(R.string.server_deleted));
        assertNull(stored(1002));
        waitUntil(() -> currentFragment(activity) instanceof GameserverConfigsFragment);
    }

    @Test
    public void notOwnedConfigurationWarnsWithTheGrantedRights() {
        GameserverConfigFragment screen = openConfig(102, 1003);
        ListView list = screen.listView.getWrappedList();
        assertEquals(1, list.getHeaderViewsCount());
        // The wrapped list's adapter includes the header, so position 0 gives the warning view
        // rather than the first row.
        String warning = ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.warning_text)).getText().toString();
        // Each granted right is a line starting with " - ", in the order configuration, restart,
        // start, stop.
        assertTrue(warning, warning.endsWith("\n - " + activity.getString(R.string.title_server_configuration)
                + "\n - " + activity.getString(R.string.title_restart_server)
                + "\n - " + activity.getString(R.string.title_start_server)
                + "\n - " + activity.getString(R.string.title_stop_server)));
        assertTrue(rows(screen), rows(screen).contains("Name|Friends league|\nPort|28015|\nType|Basic|\nRestart|Stop|\nLaps|5|\n"));
    }

    private static void clickButton(GameserverConfigFragment screen, int id) {
        View row = rowView(screen, item -> item instanceof TwoButtonEntry);
        // The row is newly built from the adapter, so the click goes to the listener that getView
        // attached to this button.
        row.findViewById(id).performClick();
        waitUntil(() -> true);
    }

    private static void confirm() {
        // Presses the positive button of the newest dialog; one idle pass then lets its result be
        // posted.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> true);
    }

    private static String dialogTitle() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return org.robolectric.Shadows.shadowOf(dialog).getTitle().toString();
    }
}
