package de.seltevik.fournetplayersapp;

import android.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
        print(screen.getView(), "  ");
    }

    private static void print(View view, String indent) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).length() + String.valueOf(((TextView) view).getHint()).length() > 0) {
            TextView text = (TextView) view;
            System.out.println(indent + view.getClass().getSimpleName() + ": " + text.getText()
                    + (text.length() == 0 && text.getHint() != null ? "[" + text.getHint() + "]" : ""));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        }
    }
}
