/*
 * Shared base for the game server screen tests. openConfigs signs in, launches MainActivity, waits
 * for the target server in the all-servers list, clicks it, and waits until the configurations
 * fragment has finished loading. The row helpers lay the wrapped ListView out with a fixed, very
 * tall size, so every row becomes a child view, and then find rows and buttons by the text they
 * show. server() and config() read standIn's state JSON directly for the signed-in account, so
 * tests can check stored values.
 */
package de.seltevik.fournetplayersapp.gameserver;

import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import de.seltevik.fournetplayersapp.AppTestBase;
import de.seltevik.fournetplayersapp.MainActivity;
import de.seltevik.fournetplayersapp.model.server.FNPGameserver;
import unnamed.AllServersFragment;
import unnamed.BaseListFragment;
import unnamed.GameserverConfigsFragment;

/** Opens a game server's configurations from the server list and reads the rows the screen shows. */
abstract class GameserverScreenBase extends AppTestBase {
    /**
     * The activity launched by the last openConfigs call; tests read fragments, dialogs and
     * strings through it.
     */
    MainActivity activity;

    GameserverConfigsFragment openConfigs(int serverId) {
        signIn("player@example.org", "Secret-123");
        activity = launch();
        AllServersFragment servers = (AllServersFragment) currentFragment(activity);
        ListView list = servers.listView.getWrappedList();
        waitUntil(() -> position(list.getAdapter(), serverId) >= 0); // the game servers come with the last reply
        // The position is looked up again, because the adapter may have changed since the wait
        // found it.
        list.performItemClick(null, position(list.getAdapter(), serverId), 0);
        waitUntil(() -> currentFragment(activity) instanceof GameserverConfigsFragment);
        // loaded() makes sure the adapter is set and the progress dialog is gone before any row is
        // read.
        return (GameserverConfigsFragment) loaded(currentFragment(activity));
    }

    private static int position(ListAdapter adapter, int serverId) {
        // A null adapter, or one without the id, gives -1, which keeps the wait above running.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof FNPGameserver && ((FNPGameserver) item).serverId == serverId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Waits until the fragment has an adapter and no showing progress dialog, then returns it
     * cast.
     */
    static BaseListFragment loaded(Object fragment) {
        BaseListFragment f = (BaseListFragment) fragment;
        waitUntil(() -> f.adapter != null && !f.progressDialog.isShowing());
        return f;
    }

    /** The rows the list shows, laid out tall enough for all of them. */
    static ListView laidOut(BaseListFragment f) {
        ListView list = f.listView.getWrappedList();
        // 1080 by 8000 pixels, exact, is tall enough for every row to be created as a child, so
        // getChildAt covers the whole list.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list;
    }

    /**
     * Returns the first laid-out row whose joined text contains the given text, or null; matching
     * is by substring, so "DNS" also matches any later row containing it.
     */
    static View row(BaseListFragment f, String text) {
        ListView list = laidOut(f);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Substring matching means the first matching row wins, which is why callers pass
            // distinctive texts.
            if (text(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Fails with the text as message when no row matches; otherwise it clicks through the ListView
     * so the fragment's item listener runs with the real position and id.
     */
    static void clickRow(BaseListFragment f, String text) {
        View row = row(f, text);
        assertNotNull(text, row);
        ListView list = f.listView.getWrappedList();
        // The position is taken from the list, not from the child index, which also counts any
        // header view.
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    /**
     * Depth-first search of the view tree for a Button whose label equals the text exactly;
     * returns null when none matches.
     */
    static Button button(View row, String label) {
        if (row instanceof Button && ((Button) row).getText().toString().equals(label)) {
            return (Button) row;
        }
        if (row instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
                Button b = button(((ViewGroup) row).getChildAt(i), label);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    /** The texts a row shows, joined by " | ". */
    static String text(View view) {
        StringBuilder sb = new StringBuilder();
        // Hidden or gone text views are skipped, so buttons a row does not offer never appear in
        // its text.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            sb.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /**
     * One line per laid-out row, each ending in "\n", in list order, including any header view.
     */
    static String all(BaseListFragment f) {
        ListView list = laidOut(f);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            sb.append(text(list.getChildAt(i))).append("\n");
        }
        return sb.toString();
    }

    /** The stand-in's game server of the player with that id. */
    static JsonObject server(int id) {
        // Searches every account and returns the first game server with the id under the signed-in
        // test account; returns null when there is none.
        for (JsonElement a : standIn.state().getAsJsonArray("accounts")) {
            if (a.getAsJsonObject().get("email").getAsString().equals("player@example.org")) {
                for (JsonElement g : a.getAsJsonObject().getAsJsonArray("gameservers")) {
                    if (g.getAsJsonObject().get("id").getAsInt() == id) {
                        return g.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    /** The stand-in's configuration with that id, or null when it is gone. */
    static JsonObject config(int serverId, int id) {
        // Throws if the server is not found, since server() then returns null; an unknown
        // configuration id gives null.
        for (JsonElement c : server(serverId).getAsJsonArray("_configurations")) {
            if (c.getAsJsonObject().get("id").getAsInt() == id) {
                return c.getAsJsonObject();
            }
        }
        return null;
    }
}
