/*
 * Picks an options menu item the way the framework would, by building the menu from the activity
 * and its fragments and then dispatching the selection.
 */
package de.seltevik.fournetplayersapp.serverlist;

import android.view.MenuItem;
import android.view.Window;

import org.robolectric.fakes.RoboMenu;

import de.seltevik.fournetplayersapp.AppTestBase;
import de.seltevik.fournetplayersapp.MainActivity;

/** Helpers of this package's tests: a screen's options menu. */
abstract class ScreenTestBase extends AppTestBase {

    /** Builds the options menu as the framework does (activity and fragments) and picks the item. */
    static void pickMenuItem(MainActivity activity, int id) {
        // RoboMenu is Robolectric's in-memory menu; onCreatePanelMenu fills it from the activity
        // and the fragments shown.
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        MenuItem item = menu.findItem(id);
        // A missing item means the current screen does not offer it, and the test fails here
        // instead of with a null selection.
        if (item == null) {
            throw new AssertionError("no such menu item on this screen");
        }
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
    }
}
