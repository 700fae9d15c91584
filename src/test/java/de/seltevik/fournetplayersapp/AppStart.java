/*
 * Launches MainActivity with no signed-in session, then prints the simple class name of the
 * fragment in the container and each non-empty visible text beneath its view, one per line.
 */
package de.seltevik.fournetplayersapp;

import android.app.Fragment;

import org.junit.Test;

/**
 * The start command (README): the stand-in API, then MainActivity under Robolectric; prints what the
 * first screen shows. Not part of the test run (surefire's default includes skip this name).
 */
public class AppStart extends AppTestBase {
    @Test
    public void start() {
        MainActivity activity = launch();
        Fragment screen = currentFragment(activity);
        System.out.println("First screen: " + screen.getClass().getSimpleName());
        for (String text : texts(screen.getView())) {
            System.out.println("  " + text);
        }
    }
}
