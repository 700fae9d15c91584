/*
 * Shared helpers for the session tests: two fixed credentials, the preferences file in which the
 * app keeps its sid and email, view helpers for typing and clicking, and readers of standIn's JSON
 * state and reports. Reads of standIn's state and reports are done inside a synchronized block on
 * that object.
 */
package de.seltevik.fournetplayersapp.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import de.seltevik.fournetplayersapp.AppTestBase;
import de.seltevik.fournetplayersapp.MainActivity;

/** Helpers for the login, session and error-path tests. */
abstract class SessionTestBase extends AppTestBase {

    /**
     * PLAYER's account is the one with servers, two of each kind in the server list tests.
     */
    static final String PLAYER = "player@example.org";
    static final String PLAYER_PW = "Secret-123";

    /**
     * "SecuritySharedPref" is the file the tests read fusion_sid and fusion_email from.
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("SecuritySharedPref", Context.MODE_PRIVATE);
    }

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
    }

    /** Fills the login screen and presses the login button. */
    static void loginThroughScreen(MainActivity activity, String email, String password) {
        View root = currentFragment(activity).getView();
        // The fully qualified R is used because this file does not import it.
        type(root, de.seltevik.fournetplayersapp.R.id.email_field, email);
        type(root, de.seltevik.fournetplayersapp.R.id.password_field, password);
        click(root, de.seltevik.fournetplayersapp.R.id.action_login);
    }

    /**
     * Returns the live object, not a copy, so a caller that changes it must hold the same lock.
     * Returns null when the sid is not in sessions, for example after a removal.
     */
    static JsonObject session(String sid) {
        synchronized (standIn.state()) {
            JsonObject sessions = standIn.state().getAsJsonObject("sessions");
            return sessions.has(sid) ? sessions.getAsJsonObject(sid) : null;
        }
    }

    static void waitForToast(String text) {
        // Only the latest toast is compared, and as a whole. A matching toast that was followed by
        // another one does not count.
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static boolean reported(String message) {
        synchronized (standIn.reports()) {
            for (JsonObject report : standIn.reports()) {
                // The match is on a substring, and reports without a message field are skipped.
                if (report.has("message") && report.get("message").getAsString().contains(message)) {
                    return true;
                }
            }
        }
        return false;
    }
}
