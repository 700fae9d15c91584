/*
 * Opens the overview of Teamspeak server 201 from the server list and checks what it draws: the
 * status rows, the DNS row that appears only when ts3dns is set, the settings row and the channel
 * tree. It then follows the DNS dialog through to standIn's record and checks the share action.
 * Row texts come from TeamspeakScreenBase, which joins the texts of one row with "|". The share
 * test finds the action-bar menu by walking the window's view tree.
 */
package de.seltevik.fournetplayersapp.teamspeak;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.view.MenuItemCompat;
import android.text.InputType;
import android.support.v7.widget.ActionMenuView;
import android.support.v7.widget.ShareActionProvider;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;

import de.seltevik.fournetplayersapp.R;
import unnamed.InputDialogFragment;
import unnamed.TeamspeakOverviewFragment;

public class TeamspeakOverviewTest extends TeamspeakScreenBase {

    @Test
    public void overviewShowsStatusRowsAndChannelTree() {
        TeamspeakOverviewFragment overview = openOverview(201);
        // scrollThrough records each position once while scrolling, so the expected list is every
        // row in order. A row with several texts shows as label|value, for example "Port|9987".
        List<String> rows = scrollThrough(overview);
        assertEquals(Arrays.asList("Server name|Demo voice|Status", "IP address|192.0.2.21", "Port|9987",
                "DNS name|demo.ts.vendor.example", "Settings", "Demo voice|Teamspeak Viewer", "Lobby", "Alice", "Bob",
                "Games", "Squad 1", "Carol", "Squad 2", "Away", "Dave"), rows);
    }

    @Test
    public void dnsRowOnlyWhenDnsIsEnabled() {
        synchronized (standIn.state()) {
            // ts3dns is set to false in the live record before the screen opens. Row 3, after
            // name, IP and port, is then Settings instead of DNS name.
            tsRecord(201).addProperty("ts3dns", false);
        }
        TeamspeakOverviewFragment overview = openOverview(201);
        assertEquals("Settings", textOfRow(overview, 3));
    }

    @Test
    public void dnsAliasIsSetFromTheDialog() {
        TeamspeakOverviewFragment overview = openOverview(201);
        // The row is found by its text rather than by a fixed index, and that index is reused
        // below to read the row after the change.
        int row = positionOf(overview, "DNS name");
        click(overview, row);
        InputDialogFragment dnsDialog = (InputDialogFragment) activity.getFragmentManager().findFragmentByTag("DNS name");
        AlertDialog dialog = (AlertDialog) dnsDialog.getDialog();
        Spinner zones = (Spinner) dialog.findViewById(R.id.spinner);
        EditText alias = (EditText) dialog.findViewById(R.id.editText);
        // The dialog comes preloaded from demo.ts.vendor.example: alias "demo", zone
        // "ts.vendor.example" selected out of two zones.
        assertEquals(2, zones.getCount());
        assertEquals("ts.vendor.example", zones.getSelectedItem());
        assertEquals("demo", alias.getText().toString());
        // Masking with TYPE_MASK_CLASS compares only the class bits, so added variation or flag
        // bits do not affect the check.
        assertEquals(InputType.TYPE_CLASS_TEXT, alias.getInputType() & InputType.TYPE_MASK_CLASS);

        alias.setText("party");
        // Index 1 is the second zone, voice.vendor.example, as the stored dnszone below shows.
        zones.setSelection(1);
        pressOk(dialog);

        // The row is rebuilt as alias + "." + zone, here "party" + "." + "voice.vendor.example".
        waitUntil(() -> "DNS name|party.voice.vendor.example".equals(textOfRow(overview, row)));
        assertEquals("party", tsState(201).get("dnsname").getAsString());
        assertEquals("voice.vendor.example", tsState(201).get("dnszone").getAsString());
    }

    @Test
    public void shareOffersTheAddressAndReportsThePick() throws Exception {
        ComponentName target = new ComponentName("org.example.chat", "org.example.chat.ShareActivity");
        // One activity is registered for ACTION_SEND with text/plain, so the share provider has
        // exactly one target, at index 0.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(target);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addIntentFilterForActivity(target, new IntentFilter(Intent.ACTION_SEND, "text/plain"));
        openOverview(201);
        // The share item is polled for until it exists in the action bar and is enabled.
        waitUntil(() -> shareItem() != null && shareItem().isEnabled());
        ShareActionProvider provider = (ShareActionProvider) MenuItemCompat.getActionProvider(shareItem());
        SubMenu targets = new RoboMenu(activity).addSubMenu("share");
        // A fresh submenu is filled the way the action bar would fill it when opened, which yields
        // clickable targets.
        provider.onPrepareSubMenu(targets);

        ((RoboMenuItem) targets.getItem(0)).click();

        // the app that takes the send intent itself is offered and started
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(target, started.getComponent());
        // The shared text is "IP: " host:port, " Name: " server name, " DNS: " alias.zone.
        assertEquals("IP: 192.0.2.21:9987 Name: Demo voice DNS: demo.ts.vendor.example",
                started.getStringExtra(Intent.EXTRA_TEXT));
        // Picking a target also sends a report whose message is "share".
        waitUntil(() -> !standIn.reports().isEmpty());
        assertEquals("share", standIn.reports().get(0).get("message").getAsString());
    }

    private MenuItem shareItem() {
        ActionMenuView bar = find(activity.getWindow().getDecorView());
        return bar == null ? null : bar.getMenu().findItem(R.id.menu_item_share);
    }

    /**
     * Depth-first search through child views. Returns the first ActionMenuView found, or null when
     * there is none.
     */
    private static ActionMenuView find(View view) {
        if (view instanceof ActionMenuView) {
            return (ActionMenuView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ActionMenuView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
