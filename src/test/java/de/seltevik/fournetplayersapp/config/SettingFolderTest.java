/*
 * Walks two levels of nested setting folders from the root configuration screen and checks each
 * level's rows. It then edits standIn's stored value directly and calls the inner folder's
 * onRefresh, which must reload that value and end the refresh spinner. Going back must return to
 * the outer folder.
 */
package de.seltevik.fournetplayersapp.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v4.widget.SwipeRefreshLayout;

import org.junit.Test;

import de.seltevik.fournetplayersapp.R;

import unnamed.GameServerSettingsFragment;
import unnamed.GameserverConfigFragment;

/** Job 3: a folder of settings, a folder inside it, and pull to refresh from the stand-in. */
public class SettingFolderTest extends ConfigScreenBase {

    @Test
    public void nestedFolderOpensAndPullToRefreshReloadsIt() {
        GameserverConfigFragment screen = openConfig(101, 1001);
        clickRow(screen, setting(18));
        GameServerSettingsFragment folder = openedFolder(screen);
        assertEquals("Tick rate|64|\nNetwork|\n", rows(folder));

        clickRow(folder, setting(20));
        GameServerSettingsFragment inner = openedFolder(folder);
        assertEquals("Remote console password|rcon-101|\nLAN only||\n", rows(inner));

        // The edit to standIn's state is made while holding the lock on its state object, as every
        // direct edit of it in these tests is.
        synchronized (standIn.state()) {
            stored(21).addProperty("value", "changed-elsewhere");
        }
        SwipeRefreshLayout pull = (SwipeRefreshLayout) inner.getView().findViewById(R.id.list_custom_swipe_refresh_list);
        // The spinner is set on by hand, as a pull gesture would, so the final check proves that
        // the reload turned it off.
        pull.setRefreshing(true);
        inner.onRefresh();
        waitUntil(() -> rows(inner).startsWith("Remote console password|changed-elsewhere|"));
        assertFalse(pull.isRefreshing());

        activity.onBackPressed();
        // The back press pops only the inner folder; the outer folder instance must be current
        // again.
        waitUntil(() -> currentFragment(activity) == folder);
    }

    private GameServerSettingsFragment openedFolder(Object from) {
        // A folder counts as opened once a different fragment is current and its adapter is set,
        // which means its rows have been loaded.
        waitUntil(() -> currentFragment(activity) != from
                && ((GameServerSettingsFragment) currentFragment(activity)).adapter != null);
        return (GameServerSettingsFragment) currentFragment(activity);
    }
}
