package de.seltevik.fournetplayersapp.serverlist;

import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.fakes.RoboMenu;

import de.seltevik.fournetplayersapp.AppTestBase;
import de.seltevik.fournetplayersapp.MainActivity;

/** Helpers of this package's tests: what a screen shows, and its options menu. */
abstract class ScreenTestBase extends AppTestBase {

    /** Builds the options menu as the framework does (activity and fragments) and picks the item. */
    static void pickMenuItem(MainActivity activity, int id) {
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        MenuItem item = menu.findItem(id);
        if (item == null) {
            throw new AssertionError("no such menu item on this screen");
        }
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
    }

    /** The texts of every visible TextView under the view, in layout order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
