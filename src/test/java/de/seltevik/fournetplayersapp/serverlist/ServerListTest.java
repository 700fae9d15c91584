/*
 * Checks the server list after sign-in: section and row texts, status bar colors, pull to refresh,
 * opening each kind of row and coming back, and the toast for a disabled TeamSpeak viewer.
 * openList registers a listener on the ApiClient request queue that appends each finished URL to
 * finished. serverCalls counts the ts, mb and ip URLs among them, which tells the tests when the
 * list's three loads, and a refresh's three more, are done.
 */
package de.seltevik.fournetplayersapp.serverlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import de.seltevik.fournetplayersapp.MainActivity;
import de.seltevik.fournetplayersapp.R;
import unnamed.AllServersFragment;
import unnamed.ApiClient;
import unnamed.GameserverConfigsFragment;
import unnamed.MusicBotFragment;
import unnamed.TeamspeakOverviewFragment;

/** The server list (a tall screen, so every row is laid out). */
@Config(qualifiers = "h2000dp")
public class ServerListTest extends ScreenTestBase {
    /**
     * A copy-on-write list: serverCalls streams a snapshot while the listener keeps appending.
     */
    private final List<String> finished = new CopyOnWriteArrayList<>();

    @Test
    public void listShowsEveryServerInItsSectionAndPullToRefreshReloads() throws Exception {
        AllServersFragment list = openList("player@example.org", "Secret-123");
        // Icons load separately from the rows, so this waits until the first icon has become a
        // bitmap.
        waitUntil(() -> ((ImageView) row(list, 0).findViewById(R.id.item_server_icon)).getDrawable() instanceof BitmapDrawable);
        // Six adapter rows for two game servers, two TeamSpeak servers and two bots; the section
        // headers appear in the texts but are not counted here.
        assertEquals(6, list.adapter.getCount());
        assertTrue(texts(list.getView()).containsAll(Arrays.asList(
                "My game servers", "192.0.2.11", "Classic public", "Classic", "Port: 27015",
                "Game servers", "192.0.2.12", "Friends league", "Port: 28015",
                "TeamSpeak servers", "192.0.2.21: 9987", "Demo voice", "Slots: 32", "DNS: demo.ts.vendor.example",
                "192.0.2.22: 9988", "Quiet voice", "Slots: 10", "DNS: disabled", "Music bots", "192.0.2.31", "192.0.2.32")));
        // Row 2 is the online TeamSpeak server and row 3 the offline one, each shown by its bar
        // color.
        assertEquals(color(list, R.color.server_status_online), barColor(list, 2));
        assertEquals(color(list, R.color.server_status_offline), barColor(list, 3));

        synchronized (standIn.state()) {
            // The second bot's IP is changed before the refresh, so the reloaded list shows the
            // new address in place of 192.0.2.32.
            bot(1).addProperty("botip", "192.0.2.99");
        }
        // The refresh listener is a private field of SwipeRefreshLayout; reading it by reflection
        // lets the test fire onRefresh as a pull gesture would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        View refreshLayout = list.getView().findViewById(R.id.list_custom_swipe_refresh_list);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refreshLayout)).onRefresh();
        // 6 is the first load's three calls plus the refresh's three.
        waitUntil(() -> serverCalls() == 6);
        waitUntil(() -> texts(list.getView()).contains("192.0.2.99"));
        assertFalse(texts(list.getView()).contains("192.0.2.32"));
        // The count stays 6, so a refresh replaces rows and does not add to them.
        assertEquals(6, list.adapter.getCount());
    }

    @Test
    public void emptyAccountShowsNoSections() {
        AllServersFragment list = openList("empty@example.org", "Empty-456");
        assertEquals(0, list.adapter.getCount());
        List<String> texts = texts(list.getView());
        assertFalse(texts.contains("My game servers") || texts.contains("TeamSpeak servers") || texts.contains("Music bots"));
        assertTrue(texts.contains("Support"));
        // With no servers at all, the loads must still end by closing the progress dialog.
        assertFalse(list.progressDialog.isShowing());
    }

    @Test
    public void rowsOpenTheirScreensAndBackReturnsToTheList() {
        AllServersFragment list = openList("player@example.org", "Secret-123");
        MainActivity activity = (MainActivity) list.getActivity();
        // Each triple holds a list position, the screen class it must open and the id expected in
        // that screen's arguments.
        Object[][] rows = {{0, GameserverConfigsFragment.class, 101}, {2, TeamspeakOverviewFragment.class, 201},
                {4, MusicBotFragment.class, 301}};
        for (Object[] r : rows) {
            click(list, (Integer) r[0]);
            waitUntil(() -> ((Class<?>) r[1]).isInstance(currentFragment(activity)));
            Bundle args = currentFragment(activity).getArguments();
            // The first argument key is read whatever its name, on the premise that each screen
            // gets exactly one argument.
            assertEquals(r[2], args.getInt(args.keySet().iterator().next()));
            activity.onBackPressed();
            waitUntil(() -> currentFragment(activity) == list);
            // One back stack entry remains, the list itself, so back popped only the opened
            // screen.
            assertEquals(1, activity.getFragmentManager().getBackStackEntryCount());
        }
    }

    @Test
    public void teamspeakWithDisabledViewerShowsTheToastInstead() {
        AllServersFragment list = openList("player@example.org", "Secret-123");
        // Row 3's TeamSpeak server has its viewer disabled: instead of opening a screen, the app
        // shows the toast, and the list and back stack stay as they were.
        click(list, 3);
        waitUntil(() -> true);
        assertEquals(list.getString(R.string.teamspeak_overview_disabled), ShadowToast.getTextOfLatestToast());
        assertSame(list, currentFragment((MainActivity) list.getActivity()));
        assertEquals(1, list.getFragmentManager().getBackStackEntryCount());
    }

    /** Signs in, starts the app and waits until the list's calls (ts, mb, ip) have finished. */
    private AllServersFragment openList(String email, String password) {
        signIn(email, password);
        // The listener is registered before launch, so the completions of the first loads are
        // counted too.
        ApiClient.getInstance(RuntimeEnvironment.getApplication()).requestQueue
                .addRequestFinishedListener(request -> finished.add(request.getUrl()));
        MainActivity activity = launch();
        waitUntil(() -> serverCalls() == 3);
        return (AllServersFragment) currentFragment(activity);
    }

    private long serverCalls() {
        // Only URLs ending in /ts, /mb or /ip are counted; all other requests are ignored.
        return finished.stream().filter(url -> url.matches(".*/(ts|mb|ip)")).count();
    }

    private static JsonObject bot(int index) {
        // Indexes into the first account's musicbots array: index 1 is the second bot.
        return standIn.state().getAsJsonArray("accounts").get(0).getAsJsonObject()
                .getAsJsonArray("musicbots").get(index).getAsJsonObject();
    }

    static View row(AllServersFragment list, int position) {
        ListView wrapped = list.listView.getWrappedList();
        // Returns null for a row that is not laid out; the tall qualifier keeps every row laid
        // out.
        return wrapped.getChildAt(position - wrapped.getFirstVisiblePosition());
    }

    static void click(AllServersFragment list, int position) {
        ListView wrapped = list.listView.getWrappedList();
        wrapped.performItemClick(row(list, position), position, wrapped.getItemIdAtPosition(position));
    }

    private static int barColor(AllServersFragment list, int position) {
        // The status bar's color is read from its ColorDrawable background.
        return ((ColorDrawable) row(list, position).findViewById(R.id.item_color_bar).getBackground()).getColor();
    }

    private static int color(Fragment fragment, int id) {
        return fragment.getResources().getColor(id);
    }
}
