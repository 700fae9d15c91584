/*
 * Opens the About screen from the options menu, once from the login screen and once from the
 * server list, and checks which localized asset page its WebView loaded and the version text.
 * Tapping the background layout closes the screen and uncovers the login screen.
 */
package de.seltevik.fournetplayersapp.serverlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.webkit.WebView;

import java.io.InputStream;

import org.junit.Test;
import org.robolectric.annotation.Config;

import de.seltevik.fournetplayersapp.MainActivity;
import de.seltevik.fournetplayersapp.R;
import unnamed.AboutFragment;
import unnamed.AllServersFragment;
import unnamed.LoginFragment;

public class AboutTest extends ScreenTestBase {

    @Test
    public void aboutFromTheLoginMenuShowsPageAndVersionAndTapOutsideCloses() throws Exception {
        MainActivity activity = launch();
        Fragment about = openAbout(activity);
        assertEquals("file:///android_asset/about_en.html", loadedUrl(about));
        // The asset must exist and be non-empty: read() returns -1 only for an empty stream, and
        // open throws when the file is missing.
        try (InputStream page = activity.getAssets().open("about_en.html")) {
            assertTrue(page.read() >= 0);
        }
        assertTrue(texts(about.getView()).contains("App Version:1.0 / 1"));

        // A tap on the parent layout outside the page closes the screen; the wait ends once the
        // fragment with About's tag has been removed.
        about.getView().findViewById(R.id.layoutParent).performClick();
        waitUntil(() -> activity.getFragmentManager().findFragmentByTag(AboutFragment.getTagName()) == null);
        assertTrue(currentFragment(activity) instanceof LoginFragment);
    }

    @Test
    @Config(qualifiers = "de")
    public void aboutFromTheServerListShowsTheGermanPage() throws Exception {
        signIn("player@example.org", "Secret-123");
        MainActivity activity = launch();
        assertTrue(currentFragment(activity) instanceof AllServersFragment);
        Fragment about = openAbout(activity);
        assertEquals("file:///android_asset/about_de.html", loadedUrl(about));
        // This only checks that the German asset exists, because open throws when it is missing.
        activity.getAssets().open("about_de.html").close();
    }

    /** Picks About in the options menu of the screen shown and waits for its view. */
    private static Fragment openAbout(MainActivity activity) {
        // The fragment and its view are created after the menu pick, so this waits for both before
        // returning the fragment.
        pickMenuItem(activity, R.id.action_about);
        waitUntil(() -> {
            Fragment f = activity.getFragmentManager().findFragmentByTag(AboutFragment.getTagName());
            return f != null && f.getView() != null;
        });
        return activity.getFragmentManager().findFragmentByTag(AboutFragment.getTagName());
    }

    private static String loadedUrl(Fragment about) {
        // Robolectric's WebView shadow records the last URL passed to it, so no page has to
        // render.
        return shadowOf((WebView) about.getView().findViewById(R.id.webView)).getLastLoadedUrl();
    }
}
