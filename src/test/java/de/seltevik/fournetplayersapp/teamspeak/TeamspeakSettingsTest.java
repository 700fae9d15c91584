/*
 * Tests each action on the advanced-settings screen of server 201. Every test taps the action's
 * row, answers any dialog, waits for the toast and reads standIn's record through tsState. The
 * @Before method signs in and walks from the server list through the overview to the settings
 * screen, so each test starts fresh. actions() turns the record's _log array into the ordered list
 * of action names that several tests compare against.
 */
package de.seltevik.fournetplayersapp.teamspeak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;

import de.seltevik.fournetplayersapp.R;
import unnamed.TeamspeakSettingsFragment;
import unnamed.TextEditDialogFragment;

/** The nine actions of the advanced-settings screen of Teamspeak server 201. */
public class TeamspeakSettingsTest extends TeamspeakScreenBase {
    /**
     * Assigned again before every test by openSettingsOf201.
     */
    private TeamspeakSettingsFragment settings;

    @Before
    public void openSettingsOf201() {
        settings = openSettings(openOverview(201));
    }

    @Test
    public void privilegeKeyNeedsAChosenGroup() {
        click(settings, positionOf(settings, "Create privilege key"));
        // Pressing OK without choosing a group sends nothing, so _tokens stays empty.
        pressOk(latestDialog());
        assertEquals("Please choose a server group", waitForToast("Please"));
        assertEquals(0, tsState(201).getAsJsonArray("_tokens").size());

        click(settings, positionOf(settings, "Create privilege key"));
        // Choosing item 1 of the group list yields a token whose group is 7 in standIn's record.
        choose(latestDialog(), 1);
        pressOk(latestDialog());
        waitForToast("Privilege key created");
        assertEquals(7, tsState(201).getAsJsonArray("_tokens").get(0).getAsJsonObject().get("group").getAsInt());
    }

    @Test
    public void directActionsReachTheStandIn() {
        click(settings, positionOf(settings, "Reset ban list"));
        waitForToast("Ban list reset");
        // The ban list in the record is empty after the reset.
        assertEquals(0, tsState(201).getAsJsonArray("_banlist").size());

        click(settings, positionOf(settings, "Reset privilege keys"));
        waitForToast("Privilege keys reset");

        click(settings, positionOf(settings, "Reset server password"));
        waitForToast("Server password changed");
        // Only a new non-empty password is checked, not its value.
        assertFalse(tsState(201).get("_serverpassword").getAsString().isEmpty());

        click(settings, positionOf(settings, "Reload server groups"));
        waitForToast("Server groups loaded");
        // Of the four direct actions, exactly these two entries reach _log, in this order; the
        // other actions are checked only by their toasts.
        assertEquals("[\"resetsecurity\",\"reset\"]", actions().toString());
    }

    @Test
    public void confirmedResetsReachTheStandIn() {
        click(settings, positionOf(settings, "Reset host message mode"));
        AlertDialog dialog = latestDialog();
        assertEquals("Reset host message mode", org.robolectric.Shadows.shadowOf(dialog).getTitle().toString());
        assertEquals("The host message mode of the server will be reset.", org.robolectric.Shadows.shadowOf(dialog).getMessage().toString());
        assertEquals("Reset", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("Cancel", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // Cancelling first must send nothing: the _log checked below holds only the two confirmed
        // actions.
        press(dialog, DialogInterface.BUTTON_NEGATIVE);
        click(settings, positionOf(settings, "Reset host message mode"));
        pressOk(latestDialog());
        assertEquals("Host message mode reset", waitForToast("Host message mode reset"));

        click(settings, positionOf(settings, "Reset guest group"));
        dialog = latestDialog();
        assertEquals("Reset guest group", org.robolectric.Shadows.shadowOf(dialog).getTitle().toString());
        pressOk(dialog);
        waitForToast("Guest group reset");
        assertEquals("[\"resethostmessagemode\",\"resetguestgroup\"]", actions().toString());
    }

    @Test
    public void reservedSlotsTakeOnlyANumber() {
        click(settings, positionOf(settings, "Reserved slots"));
        TextEditDialogFragment edit = (TextEditDialogFragment) activity.getFragmentManager().findFragmentByTag("Edit Text");
        AlertDialog dialog = (AlertDialog) edit.getDialog();
        EditText value = (EditText) dialog.findViewById(R.id.editTextValue);
        // The hint shows the current value, 2, in parentheses.
        assertEquals("Edit (2)", value.getHint().toString());

        value.setText("many");
        // Text that is not a number sets the detail text and leaves the dialog open without
        // sending anything.
        dialog.findViewById(R.id.applyButton).performClick();
        assertEquals("Please enter a number from 0 to the number of slots",
                ((TextView) dialog.findViewById(R.id.detailText)).getText().toString());
        assertTrue(dialog.isShowing());

        value.setText("99");
        dialog.findViewById(R.id.applyButton).performClick();
        // 99 passes the local check, but standIn answers 400. The failure toast contains that
        // status and the stored value stays 2.
        assertTrue(waitForToast("The request failed").contains("400"));
        assertEquals(2, tsState(201).get("reservedslots").getAsInt());

        click(settings, positionOf(settings, "Reserved slots"));
        edit = (TextEditDialogFragment) activity.getFragmentManager().findFragmentByTag("Edit Text");
        dialog = (AlertDialog) edit.getDialog();
        value = (EditText) dialog.findViewById(R.id.editTextValue);
        value.setText("5");
        dialog.findViewById(R.id.applyButton).performClick();
        // The success toast has the new value appended without a space: "Reserved slots changed" +
        // "5".
        assertEquals("Reserved slots changed5", waitForToast("Reserved slots changed"));
        // The dialog closes on success, unlike after the failed attempt.
        assertFalse(dialog.isShowing());
        assertEquals(5, tsState(201).get("reservedslots").getAsInt());
    }

    @Test
    public void restoreNeedsAChosenBackup() {
        click(settings, positionOf(settings, "Restore a backup"));
        // The restore dialog lists three backups.
        assertEquals(3, latestDialog().getListView().getCount());
        pressOk(latestDialog());
        waitForToast("Please choose a backup first");
        // Without a selection, OK logs no action at all.
        assertEquals(0, actions().size());

        click(settings, positionOf(settings, "Restore a backup"));
        choose(latestDialog(), 1);
        pressOk(latestDialog());
        waitForToast("Backup restored ");
        // Choosing item 1 logs "restore:" followed by that backup's identifier as standIn holds
        // it.
        assertEquals("[\"restore:1467417600\"]", actions().toString());
    }

    @Test
    public void failedReloadShowsTheErrorAndStopsTheSpinner() {
        SwipeRefreshLayout pull = (SwipeRefreshLayout) settings.getView().findViewById(R.id.list_custom_swipe_refresh_list);
        // failNext makes only the next request fail, here with status 500 and the body "down". The
        // spinner is turned on first so the test can see the failure path turn it off.
        standIn.failNext(500, "down");
        pull.setRefreshing(true);
        settings.onRefresh();
        waitForToast(activity.getString(R.string.request_failed_error));
        assertFalse(pull.isRefreshing());
    }

    private static void choose(AlertDialog dialog, int item) {
        ListView list = dialog.getListView();
        // Choosing an item must not close the dialog, so that pressOk can still press its OK
        // button.
        list.performItemClick(null, item, item);
        assertTrue(dialog.isShowing());
    }

    /** The actions the stand-in logged for server 201, in order. */
    private static JsonArray actions() {
        JsonArray names = new JsonArray();
        // Collects only the "action" field of each log entry, in log order. It reads a copy from
        // tsState, so no lock is needed.
        tsState(201).getAsJsonArray("_log").forEach(e -> names.add(e.getAsJsonObject().get("action")));
        return names;
    }
}
