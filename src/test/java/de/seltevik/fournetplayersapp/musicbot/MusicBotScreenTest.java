/*
 * Drives the music bot screen through its UI: each test signs in, opens a bot row from the server
 * list, reads the row texts and controls, taps them, and checks both the screen and the JSON state
 * kept by standIn, the server the app talks to. openBot walks from the list to the bot screen, and
 * on later calls it first presses back to return to the list. The row helpers find a row by its
 * main text and wait until it is laid out. edit and confirm drive the text dialog and the alert
 * dialogs. bot reads standIn's state under the same monitor the tests hold when they change it.
 */
package de.seltevik.fournetplayersapp.musicbot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import de.seltevik.fournetplayersapp.AppTestBase;
import de.seltevik.fournetplayersapp.MainActivity;
import de.seltevik.fournetplayersapp.R;
import de.seltevik.fournetplayersapp.model.server.FNPBasicServer;
import unnamed.AllServersFragment;
import unnamed.BaseEntry;
import unnamed.MusicBotFragment;
import unnamed.ServerListAdapter;

/** Issue 6: the music bot screen, opened from a bot row of the server list. Tall screen: every row is laid out. */
@Config(qualifiers = "h1600dp")
public class MusicBotScreenTest extends AppTestBase {
    /**
     * Null until the first openBot, which then signs in and launches; later openBot calls reuse
     * this activity and press back instead.
     */
    private MainActivity activity;
    /**
     * Replaced by every openBot; all row helpers read its adapter and wrapped list, so they always
     * act on the bot opened last.
     */
    private MusicBotFragment screen;

    @Test
    public void showsTheBotFromTheStandIn() {
        // Bot 301 runs with query login on and the local default server, which the screen names as
        // this server. Passwords keep their first and last character with stars between:
        // "bot-user-301" has 12 characters, so it shows 10 stars.
        openBot(301);
        assertEquals(s(R.string.fnp_bot_status_installing), detail(s(R.string.botstatus)));
        assertEquals("192.0.2.31", detail(s(R.string.bot_ip_label)));
        assertEquals("8087", detail(s(R.string.bot_port_label)));
        assertTrue(querySwitch().isChecked());
        assertEquals(s(R.string.this_server), detail(s(R.string.bot_server)));
        assertEquals("b**********1", detail(s(R.string.bot_password_label)));
        assertEquals("b***********1", detail(s(R.string.bot_admin_label)));
        assertEquals("http://bot.vendor.example/301", detail("Webinterface"));
        assertEquals(s(R.string.restartbot), controlButton(R.id.txBasePrimary).getText().toString());
        assertEquals(s(R.string.stopbot), controlButton(R.id.gridBtnOpen).getText().toString());
    }

    @Test
    public void stoppedBotOffersStartOnlyAndShowsItsOwnServerAddress() {
        // For bot 302 the second control has empty text, and tapping it must not open a dialog;
        // the count of shown dialogs is taken before the tap and compared after it.
        openBot(302);
        assertEquals(s(R.string.fnp_bot_status_offline), detail(s(R.string.botstatus)));
        assertFalse(querySwitch().isChecked());
        assertEquals("192.0.2.21:9987", detail(s(R.string.bot_server)));
        assertEquals(s(R.string.startbot), controlButton(R.id.txBasePrimary).getText().toString());
        assertEquals("", controlButton(R.id.gridBtnOpen).getText().toString());
        int dialogs = ShadowDialog.getShownDialogs().size();
        controlButton(R.id.gridBtnOpen).performClick();
        waitUntil(() -> true);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void queryLoginSwitchSendsTheNewState() {
        openBot(301);
        querySwitch().performClick();
        // The wait reads standIn's flag rather than the switch, so the toast and switch checks
        // only run after the request has been applied.
        waitUntil(() -> !bot(301).get("querylogin").getAsBoolean());
        waitUntil(() -> s(R.string.bot_changes_saved).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(querySwitch().isChecked());
        querySwitch().performClick();
        waitUntil(() -> bot(301).get("querylogin").getAsBoolean());
        assertTrue(querySwitch().isChecked());
    }

    @Test
    public void secondTapBeforeTheReplyEndsOnTheStateTheStandInKept() {
        openBot(301);
        CompoundButton box = querySwitch();
        box.performClick();
        box.performClick(); // both ask for the opposite of the bot's flag: off
        // Two toasts mean both replies arrived. The end state is off in standIn and on the switch,
        // so the second tap did not turn the flag back on.
        waitUntil(() -> ShadowToast.shownToastCount() == 2);
        assertFalse(bot(301).get("querylogin").getAsBoolean());
        assertFalse(querySwitch().isChecked());
    }

    @Test
    public void editDialogsChangeServerAddressAndPasswords() {
        openBot(301);
        edit(s(R.string.bot_server), "", "192.0.2.99:9987");
        waitUntil(() -> "192.0.2.99:9987".equals(detail(s(R.string.bot_server))));
        assertEquals("192.0.2.99:9987", bot(301).get("server").getAsString());

        // "new-user" has 8 characters, so the masked value is its first letter, 6 stars and its
        // last letter.
        edit(s(R.string.bot_password_label), "bot-user-301", "new-user");
        waitUntil(() -> "n******r".equals(detail(s(R.string.bot_password_label))));
        assertEquals("new-user", bot(301).get("userpw").getAsString());

        edit(s(R.string.bot_admin_label), "bot-admin-301", "new-admin");
        waitUntil(() -> "n*******n".equals(detail(s(R.string.bot_admin_label))));
        assertEquals("new-admin", bot(301).get("adminpw").getAsString());
        assertEquals(s(R.string.bot_changes_saved), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unchangedValueClosesTheDialogAndSendsNothing() {
        openBot(301);
        // The local default address is offered as an empty field: applying it empty is no change.
        DialogFragment dialog = edit(s(R.string.bot_server), "", "");
        // The password is offered and applied unchanged, so nothing should be sent for it either.
        edit(s(R.string.bot_password_label), "bot-user-301", "bot-user-301");
        // The first dialog was dismissed even though nothing was sent. The address stays the local
        // default, and the absence of any toast shows that no save reply came back.
        assertNull(dialog.getDialog());
        assertEquals("127.0.0.1:9987", bot(301).get("server").getAsString());
        assertEquals(s(R.string.this_server), detail(s(R.string.bot_server)));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedChangeShowsTheStandInsErrorAndKeepsTheRow() {
        openBot(302);
        // A blank address: the dialog sends it as it is, the stand-in refuses it (code 400, field "server").
        edit(s(R.string.bot_server), "192.0.2.21:9987", " ");
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // The expected text is the failure label, the HTTP code, the localized text for 400 and
        // the refused field name in brackets.
        assertEquals(s(R.string.request_failed_error) + " 400: " + s(R.string.fusion_error_400) + " [server]",
                ShadowToast.getTextOfLatestToast());
        assertEquals("192.0.2.21:9987", detail(s(R.string.bot_server)));
        // The refused value reached neither the row nor standIn's state.
        assertEquals("192.0.2.21:9987", bot(302).get("server").getAsString());
    }

    @Test
    public void webInterfaceRowOpensTheBrowser() {
        openBot(301);
        clickRow("Webinterface");
        // The row tap must start a VIEW intent with the stored URL, and Robolectric records it as
        // the application's next started activity.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://bot.vendor.example/301", intent.getDataString());
    }

    @Test
    public void webUrlWithoutSchemeGetsHttp() {
        synchronized (standIn.state()) {
            bot(301).addProperty("weburl", "bot.vendor.example/301");
        }
        openBot(301);
        clickRow("Webinterface");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("http://bot.vendor.example/301", intent.getDataString());
    }

    @Test
    public void startStopAndRestartThroughTheirDialogs() {
        openBot(301);
        // The second control stops the bot; the title check makes sure the tap opened the stop
        // dialog and not another one.
        confirm(R.id.gridBtnOpen, R.string.title_stop_server, DialogInterface.BUTTON_POSITIVE);
        waitUntil(() -> bot(301).get("status").getAsInt() == 0);
        waitUntil(() -> s(R.string.server_stopped).equals(ShadowToast.getTextOfLatestToast()));

        confirm(R.id.txBasePrimary, R.string.title_restart_server, DialogInterface.BUTTON_POSITIVE);
        waitUntil(() -> s(R.string.server_restarted).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, bot(301).get("status").getAsInt());

        // This presses back to the list and opens the stopped bot, whose first control starts it.
        openBot(302);
        confirm(R.id.txBasePrimary, R.string.title_start_server, DialogInterface.BUTTON_POSITIVE);
        waitUntil(() -> bot(302).get("status").getAsInt() == 1);
        waitUntil(() -> s(R.string.server_started).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void cancelSendsNothing() throws Exception {
        openBot(301);
        confirm(R.id.gridBtnOpen, R.string.title_stop_server, DialogInterface.BUTTON_NEGATIVE);
        // A condition wait cannot prove that no request arrives, so a fixed pause gives any
        // request from the negative button time to reach standIn before the status is read.
        Thread.sleep(300);
        waitUntil(() -> true);
        assertEquals(1, bot(301).get("status").getAsInt());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedStartShowsTheErrorToast() {
        openBot(302);
        // The reply is HTTP 200 but carries an error object; the toast must show the localized
        // text for its code, and the bot stays stopped.
        standIn.failNext(200, "{\"data\":null,\"error\":{\"code\":4001,\"message\":\"bot busy\"}}");
        confirm(R.id.txBasePrimary, R.string.title_start_server, DialogInterface.BUTTON_POSITIVE);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(s(R.string.server_started_with_error) + ": " + s(R.string.fusion_error_4001),
                ShadowToast.getTextOfLatestToast());
        assertEquals(0, bot(302).get("status").getAsInt());
    }

    // ---- helpers ----

    private void openBot(int botId) {
        // The first call signs in and launches the app. Later calls leave the previous bot screen
        // with back, which is why each test can open several bots in turn.
        if (activity == null) {
            signIn("player@example.org", "Secret-123");
            activity = launch();
        } else {
            activity.onBackPressed();
        }
        waitUntil(() -> currentFragment(activity) instanceof AllServersFragment);
        AllServersFragment servers = (AllServersFragment) currentFragment(activity);
        // This waits until the list adapter exists and holds its music bots, so the scan below can
        // reach the bot rows.
        waitUntil(() -> servers.adapter != null && !((ServerListAdapter) servers.adapter).musicBots.isEmpty());
        ListView list = servers.listView.getWrappedList();
        int position = 0;
        // Adapter items are scanned by serverId until the requested bot's position is found.
        while (((FNPBasicServer) servers.adapter.getItem(position)).serverId != botId) {
            position++;
        }
        // rowView waits until the row has been laid out; the tall screen qualifier lets every row
        // fit on screen.
        View row = rowView(list, position);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        waitUntil(() -> currentFragment(activity) instanceof MusicBotFragment
                && ((MusicBotFragment) currentFragment(activity)).adapter != null);
        screen = (MusicBotFragment) currentFragment(activity);
        // The lookups below find rows by position, so this waits until every adapter row has a
        // child view.
        waitUntil(() -> screen.listView.getWrappedList().getChildCount() == screen.adapter.getCount());
    }

    private static View rowView(ListView list, int position) {
        // A ListView's children cover only the visible rows, so the adapter position is shifted by
        // the first visible position to get the child index.
        waitUntil(() -> list.getChildAt(position - list.getFirstVisiblePosition()) != null);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private int position(String title) {
        // Rows are matched on mainText and the first match wins; a title with no row fails the
        // test with an AssertionError.
        for (int i = 0; i < screen.adapter.getCount(); i++) {
            if (title.equals(((BaseEntry) screen.adapter.getItem(i)).mainText)) {
                return i;
            }
        }
        throw new AssertionError("no row " + title);
    }

    private View row(String title) {
        return rowView(screen.listView.getWrappedList(), position(title));
    }

    private String detail(String title) {
        // A row's detail is its secondary text view.
        return ((TextView) row(title).findViewById(R.id.txBaseSecondary)).getText().toString();
    }

    private CompoundButton querySwitch() {
        return (CompoundButton) row(s(R.string.query_enabled)).findViewById(R.id.switchControl);
    }

    private TextView controlButton(int id) {
        ListView list = screen.listView.getWrappedList();
        // Both control buttons sit in the adapter's last row, looked up by view id.
        return (TextView) rowView(list, screen.adapter.getCount() - 1).findViewById(id);
    }

    private void clickRow(String title) {
        ListView list = screen.listView.getWrappedList();
        int position = position(title);
        // This clicks through the ListView, as a tap would, so the screen's item click handling
        // runs.
        list.performItemClick(rowView(list, position), position, list.getItemIdAtPosition(position));
        waitUntil(() -> true);
    }

    /** Opens the row's edit dialog, checks the offered text, types the value and applies. */
    private DialogFragment edit(String title, String offered, String value) {
        clickRow(title);
        // The edit dialog is a DialogFragment registered under the tag "Edit Text".
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("Edit Text");
        EditText field = (EditText) dialog.getDialog().findViewById(R.id.editTextValue);
        // Before typing, this checks the value the dialog pre-filled.
        assertEquals(offered, field.getText().toString());
        field.setText(value);
        dialog.getDialog().findViewById(R.id.applyButton).performClick();
        // The fragment leaves the manager both when a change is sent and when the value is
        // unchanged. The fragment is returned so a caller can check afterwards that its dialog is
        // gone.
        waitUntil(() -> activity.getFragmentManager().findFragmentByTag("Edit Text") == null);
        return dialog;
    }

    private void confirm(int buttonId, int titleId, int which) {
        controlButton(buttonId).performClick();
        // The latest alert dialog is the one this tap opened; its title shows which action it asks
        // about.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(s(titleId), shadowOf(dialog).getTitle().toString());
        dialog.getButton(which).performClick();
        // Waiting until the dialog is dismissed means the chosen button's handling has started
        // before the caller checks the result.
        waitUntil(() -> !dialog.isShowing());
    }

    private static JsonObject bot(int id) {
        // All accounts' musicbots arrays are searched. The live JsonObject is returned, so callers
        // can both read it and add properties to it; an id that is not present fails with an
        // AssertionError.
        synchronized (standIn.state()) {
            for (JsonElement account : standIn.state().getAsJsonArray("accounts")) {
                for (JsonElement bot : account.getAsJsonObject().getAsJsonArray("musicbots")) {
                    if (bot.getAsJsonObject().get("id").getAsInt() == id) {
                        return bot.getAsJsonObject();
                    }
                }
            }
        }
        throw new AssertionError("no bot " + id);
    }

    private String s(int id) {
        // Strings resolve through the activity, so they follow its locale and qualifiers.
        return activity.getString(id);
    }
}
