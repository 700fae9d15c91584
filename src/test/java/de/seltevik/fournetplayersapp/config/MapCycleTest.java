/*
 * Edits the map cycle of configuration 1001 and checks both the shown rows, each "n - name", and
 * the "mapcycle" array the server stores. Edits are saved after a delay on the main looper, or at
 * once when the screen is left; a blank name is answered with 400 and the stored cycle stays as it
 * was.
 */
package de.seltevik.fournetplayersapp.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.mobeta.android.dslv.DragSortListView;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import de.seltevik.fournetplayersapp.R;
import unnamed.GameserverConfigFragment;
import unnamed.ImageTextEntry;
import unnamed.MapCycleFragment;

/** Job 5: the map cycle is reordered, shortened and extended, saved to the stand-in and shown again. */
public class MapCycleTest extends ConfigScreenBase {

    @Test
    public void editedCycleIsAutoSavedAndShownOnReopen() throws Exception {
        GameserverConfigFragment screen = openConfig(101, 1001);
        MapCycleFragment maps = openMapCycle(screen);
        DragSortListView list = mapList(maps);
        assertEquals("1 - arena_dust|2 - arena_harbor|3 - arena_mill|", rowTexts(list));

        ((DragSortListView.DropListener) listener(list, "mDropListener")).drop(0, 2);
        ((DragSortListView.RemoveListener) listener(list, "mRemoveListener")).remove(0);
        maps.onOptionsItemSelected(new RoboMenuItem(R.id.action_add_map));
        // The typed name is appended, so the list reads mill, dust, new.
        typeInto("Add Maps", "arena_new");
        maps.onOptionsItemSelected(new RoboMenuItem(R.id.action_fetch_mapcycle));
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog().getListView() != null);
        ListView pool = ShadowAlertDialog.getLatestAlertDialog().getListView();
        // The server's pool has 5 maps; index 4 adds arena_tower as the fourth entry, and the
        // dialog stays open until its positive button is pressed.
        assertEquals(5, pool.getCount());
        pool.performItemClick(null, 4, 4);
        waitForToast(activity.getString(R.string.map_added) + ": arena_tower");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> true);
        String shown = "1 - arena_mill|2 - arena_dust|3 - arena_new|4 - arena_tower|";
        assertEquals(shown, rowTexts(list));
        // The server still holds the first order, since the delayed save has not run yet.
        assertEquals("[arena_dust, arena_harbor, arena_mill]", storedCycle());

        // Advancing the looper clock 10 seconds lets the delayed save run; waitUntil alone runs
        // only tasks that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        waitForToast(activity.getString(R.string.successful_saved_mapcycle));
        assertEquals("[arena_mill, arena_dust, arena_new, arena_tower]", storedCycle());

        activity.onBackPressed();
        waitUntil(() -> currentFragment(activity) == screen);
        // Reopening from the same configuration screen shows the four saved maps in the same
        // order.
        assertEquals(shown, rowTexts(mapList(openMapCycle(screen))));
    }

    @Test
    public void leavingTheScreenSavesAtOnce() {
        GameserverConfigFragment screen = openConfig(101, 1001);
        DragSortListView list = mapList(openMapCycle(screen));
        // Row 1 is arena_harbor; its gridBtnOpen button removes it from the cycle.
        list.getAdapter().getView(1, null, list).findViewById(R.id.gridBtnOpen).performClick();
        activity.onBackPressed();
        // No clock is advanced, so the change proves the save ran on leaving the screen rather
        // than after the delay.
        waitUntil(() -> "[arena_dust, arena_mill]".equals(storedCycle()));
    }

    @Test
    public void emptyMapNameIsRefusedAndTheCycleKept() {
        GameserverConfigFragment screen = openConfig(101, 1001);
        MapCycleFragment maps = openMapCycle(screen);
        maps.onOptionsItemSelected(new RoboMenuItem(R.id.action_add_map));
        // The name is a single space; the clock is advanced so the save runs, and the failure
        // toast starts with request_failed_error and the status 400.
        typeInto("Add Maps", " ");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast())
                .startsWith(activity.getString(R.string.request_failed_error) + " 400"));
        assertEquals("[arena_dust, arena_harbor, arena_mill]", storedCycle());
    }

    private MapCycleFragment openMapCycle(GameserverConfigFragment screen) {
        clickRow(screen, item -> item instanceof ImageTextEntry);
        waitUntil(() -> currentFragment(activity) instanceof MapCycleFragment);
        return (MapCycleFragment) currentFragment(activity);
    }

    private static DragSortListView mapList(MapCycleFragment maps) {
        return (DragSortListView) maps.getView().findViewById(R.id.mapsShownList);
    }

    /** The listener the list calls at the end of a drag (a drag cannot be simulated here). */
    private static Object listener(DragSortListView list, String name) throws Exception {
        Field field = DragSortListView.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(list);
    }

    private static String storedCycle() {
        StringBuilder names = new StringBuilder();
        synchronized (standIn.state()) {
            // stored takes the same lock inside this block, which Java allows because monitors are
            // reentrant.
            for (JsonElement map : stored(1001).getAsJsonArray("mapcycle")) {
                names.append(names.length() == 0 ? "" : ", ").append(map.getAsJsonObject().get("name").getAsString());
            }
        }
        return "[" + names + "]";
    }
}
