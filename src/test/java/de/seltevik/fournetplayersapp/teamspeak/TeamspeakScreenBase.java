/*
 * Base for the Teamspeak screen tests. It opens the overview and settings screens the way a user
 * navigates to them, and reads rows, dialogs, toasts and standIn's Teamspeak records. openOverview
 * must run first because it sets activity, which openSettings and the tests then use. Each click
 * is followed by a waitUntil before the next step reads the screen.
 */
package de.seltevik.fournetplayersapp.teamspeak;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import de.seltevik.fournetplayersapp.AppTestBase;
import de.seltevik.fournetplayersapp.MainActivity;
import de.seltevik.fournetplayersapp.model.server.FNPTeamspeak;
import unnamed.AllServersFragment;
import unnamed.BaseEntry;
import unnamed.BaseListFragment;
import unnamed.ServerListAdapter;
import unnamed.TeamspeakOverviewFragment;
import unnamed.TeamspeakSettingsFragment;

/** Opens the Teamspeak screens the way a user does: server list row, then the settings row. */
abstract class TeamspeakScreenBase extends AppTestBase {
    /**
     * Set by openOverview and null before it runs.
     */
    protected MainActivity activity;

    /** Signs in, starts the app and taps the Teamspeak row; waits for the record and the channel tree. */
    protected TeamspeakOverviewFragment openOverview(int tsId) {
        signIn("player@example.org", "Secret-123");
        activity = launch();
        AllServersFragment list = (AllServersFragment) currentFragment(activity);
        // The list is ready at six entries, which is two servers of each of three kinds for the
        // player.
        waitUntil(() -> list.adapter != null && ((ServerListAdapter) list.adapter).getCount() == 6);
        for (int i = 0; i < list.adapter.getCount(); i++) {
            Object server = list.adapter.getItem(i);
            // Only FNPTeamspeak items are compared by serverId; items of other kinds are skipped.
            if (server instanceof FNPTeamspeak && ((FNPTeamspeak) server).serverId == tsId) {
                click(list, i);
            }
        }
        waitUntil(() -> currentFragment(activity) instanceof TeamspeakOverviewFragment);
        TeamspeakOverviewFragment overview = (TeamspeakOverviewFragment) currentFragment(activity);
        // The overview counts as loaded when it starts with a BaseEntry row and no longer ends
        // with one, meaning the channel tree has been added after the status rows.
        waitUntil(() -> overview.adapter != null && overview.adapter.getCount() > 0
                && !(overview.adapter.getItem(overview.adapter.getCount() - 1) instanceof BaseEntry)
                && overview.adapter.getItem(0) instanceof BaseEntry);
        return overview;
    }

    /** From the overview, taps the advanced-settings row and waits for the nine actions. */
    protected TeamspeakSettingsFragment openSettings(TeamspeakOverviewFragment overview) {
        click(overview, positionOf(overview, "Settings"));
        waitUntil(() -> currentFragment(activity) instanceof TeamspeakSettingsFragment);
        TeamspeakSettingsFragment settings = (TeamspeakSettingsFragment) currentFragment(activity);
        // The settings screen counts as loaded once all nine action rows are present.
        waitUntil(() -> settings.adapter != null && settings.adapter.getCount() == 9);
        return settings;
    }

    protected static void click(BaseListFragment screen, int position) {
        // The click is sent to the wrapped ListView with a null view, and the position doubles as
        // the id.
        screen.listView.getWrappedList().performItemClick(null, position, position);
        waitUntil(() -> true);
    }

    /** The texts a row shows, as the list's adapter draws it. */
    protected static String textOfRow(BaseListFragment screen, int position) {
        // A fresh view is built with a null convertView, so no recycled row can carry old text.
        // Returns null when the row shows no text.
        View row = screen.adapter.getView(position, null, screen.listView.getWrappedList());
        List<String> texts = texts(row);
        return texts.isEmpty() ? null : String.join("|", texts);
    }

    protected static int positionOf(BaseListFragment screen, String text) {
        for (int i = 0; i < screen.adapter.getCount(); i++) {
            String row = textOfRow(screen, i);
            // startsWith lets "DNS name" match a row such as "DNS name|demo.ts.vendor.example". If
            // no row matches, an AssertionError naming the text fails the test.
            if (row != null && row.startsWith(text)) {
                return i;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Scrolls the list from top to bottom and returns the row texts the screen shows, in order. */
    protected static List<String> scrollThrough(BaseListFragment screen) {
        ListView list = screen.listView.getWrappedList();
        List<String> shown = new ArrayList<>();
        list.setSelection(0);
        waitUntil(() -> true);
        // seen holds the highest position recorded so far, so a row visible both before and after
        // a scroll is added only once.
        int seen = -1;
        while (true) {
            for (int i = 0; i < list.getChildCount(); i++) {
                int position = list.getFirstVisiblePosition() + i;
                if (position > seen) {
                    shown.add(String.join("|", texts(list.getChildAt(i))));
                    seen = position;
                }
            }
            // The loop ends when the last visible position reaches the list's last item.
            if (list.getLastVisiblePosition() >= list.getCount() - 1) {
                return shown;
            }
            // Each step scrolls half a screen, for example 400 px for an 800 px list, so
            // consecutive views overlap.
            list.scrollListBy(list.getHeight() / 2);
            waitUntil(() -> true);
        }
    }

    protected static AlertDialog latestDialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    protected static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        waitUntil(() -> true);
    }

    protected static void pressOk(AlertDialog dialog) {
        press(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    protected static String waitForToast(String prefix) {
        // Polls until the latest toast starts with the prefix, then returns its full text so
        // callers can check what follows the prefix.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith(prefix));
        return ShadowToast.getTextOfLatestToast();
    }

    /** A copy of the stand-in's record of a Teamspeak server of the player. */
    protected static JsonObject tsState(int tsId) {
        synchronized (standIn.state()) {
            // The copy is made under the lock, so the caller can read the snapshot without the
            // lock and later changes in standIn do not show in it.
            return tsRecord(tsId).deepCopy();
        }
    }

    /** The stand-in's live record of a Teamspeak server of the player (hold the state lock). */
    protected static JsonObject tsRecord(int tsId) {
        // Searches only the first account's teamspeaks. The caller must hold the state lock.
        for (JsonElement ts : standIn.state().getAsJsonArray("accounts").get(0).getAsJsonObject()
                .getAsJsonArray("teamspeaks")) {
            if (ts.getAsJsonObject().get("id").getAsInt() == tsId) {
                return ts.getAsJsonObject();
            }
        }
        throw new AssertionError("no teamspeak " + tsId);
    }
}
