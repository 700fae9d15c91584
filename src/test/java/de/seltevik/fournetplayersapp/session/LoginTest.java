/*
 * Drives the login screen through Robolectric by typing into its fields and clicking its buttons.
 * After each asynchronous step the tests poll with waitUntil or waitForToast, then check three
 * things: which fragment is current, what standIn's JSON state recorded, and what reached the
 * "SecuritySharedPref" preferences under fusion_sid and fusion_email. The static facebookScreen
 * and redirect helpers are shared with LostSessionTest. They wait for the FacebookLoginFragment
 * and hand its WebViewClient a login URL carrying a code, which standIn either accepts
 * (fb-code-player) or not.
 */
package de.seltevik.fournetplayersapp.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import de.seltevik.fournetplayersapp.MainActivity;
import de.seltevik.fournetplayersapp.R;
import unnamed.AllServersFragment;
import unnamed.ApiClient;
import unnamed.FacebookLoginFragment;
import unnamed.LoginFragment;

/** Jobs 1, 3 and 4: e-mail login, Facebook login and register, password-reset request. */
public class LoginTest extends SessionTestBase {

    @Test
    public void emailLoginStoresTheSidAndOpensTheServerList() {
        MainActivity activity = launch();
        loginThroughScreen(activity, PLAYER, PLAYER_PW);
        waitUntil(() -> currentFragment(activity) instanceof AllServersFragment);
        // lastSid gives the id standIn last issued for this address. The test then requires that
        // this id still exists among standIn's sessions and is the one persisted, so a stored id
        // that was never issued fails.
        String sid = standIn.lastSid(PLAYER);
        assertNotNull(session(sid));
        assertEquals(sid, prefs().getString("fusion_sid", null));
        assertEquals(PLAYER, prefs().getString("fusion_email", null));
    }

    @Test
    public void wrongPasswordShowsTheErrorAndStays() {
        MainActivity activity = launch();
        loginThroughScreen(activity, PLAYER, "wrong");
        // The expected toast is the generic failure text, a space, the code 1101 and a colon, then
        // that code's own string, in exactly the order the screen composes it.
        waitForToast(activity.getString(R.string.request_failed_error) + " 1101: "
                + activity.getString(R.string.fusion_error_1101));
        assertTrue(currentFragment(activity) instanceof LoginFragment);
        // The login button must be enabled again after a refused login so the user can retry.
        assertTrue(currentFragment(activity).getView().findViewById(R.id.action_login).isEnabled());
        // A null sid both in standIn and in the preferences proves no session was created and
        // nothing was persisted.
        assertNull(standIn.lastSid(PLAYER));
        assertNull(prefs().getString("fusion_sid", null));
    }

    @Test
    public void emptyEmailOrPasswordShowsItsToastAndSendsNothing() {
        MainActivity activity = launch();
        loginThroughScreen(activity, "", PLAYER_PW);
        // The empty-field toast is checked right after the click, with no wait, so it is raised
        // locally before any request could go out.
        assertEquals(activity.getString(R.string.error_email_empty), ShadowToast.getTextOfLatestToast());
        // The same screen is reused: this time the email is filled and only the password is empty.
        loginThroughScreen(activity, PLAYER, "");
        assertEquals(activity.getString(R.string.error_password_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(currentFragment(activity).getView().findViewById(R.id.action_login).isEnabled());
        assertNull(standIn.lastSid(PLAYER));
    }

    @Test
    public void theLastEmailIsFilledInNextTime() throws Exception {
        MainActivity first = launch();
        loginThroughScreen(first, PLAYER, PLAYER_PW);
        waitUntil(() -> currentFragment(first) instanceof AllServersFragment);
        // Session objects live in standIn's shared JSON, so the change is made under its state
        // lock. Marking the session expired makes the stored sid unusable on the next start.
        synchronized (standIn.state()) {
            session(standIn.lastSid(PLAYER)).addProperty("expired", true);
        }
        // The first activity is torn down, ApiClient's request queue is stopped and its static
        // instance cleared. The second launch then builds a fresh client instead of reusing the
        // first one's queue.
        controller.pause().stop().destroy();
        ApiClient.getInstance(first).requestQueue.stop();
        setStatic(ApiClient.class, "instance", null);

        // The second launch reads the preferences left by the first: the sid is refused because it
        // expired, yet the remembered email still fills the field.
        MainActivity next = launch();
        assertTrue(currentFragment(next) instanceof LoginFragment);
        assertEquals(PLAYER, ((EditText) currentFragment(next).getView().findViewById(R.id.email_field)).getText().toString());
    }

    @Test
    public void registerWithAKnownCodeLogsInAndShowsTheServerList() {
        MainActivity activity = launch();
        // The register button leads to the FacebookLoginFragment rather than to a form.
        click(currentFragment(activity).getView(), R.id.action_register);
        FacebookLoginFragment facebook = facebookScreen(activity);
        // standIn accepts fb-code-player as PLAYER's code, so the sid stored afterwards must be
        // PLAYER's latest one.
        redirect(facebook, "fb-code-player");
        waitUntil(() -> currentFragment(activity) instanceof AllServersFragment);
        assertEquals(standIn.lastSid(PLAYER), prefs().getString("fusion_sid", null));
    }

    @Test
    public void anUnknownCodeDoesNotLogIn() throws Exception {
        MainActivity activity = launch();
        click(currentFragment(activity).getView(), R.id.action_register);
        FacebookLoginFragment facebook = facebookScreen(activity);
        redirect(facebook, "fb-code-unknown");
        WebView web = (WebView) facebook.getView().findViewById(R.id.webView);
        // The test waits until the WebView has loaded a URL containing the code, so the asserts
        // below run after the code was dealt with. It then expects the sign-in screen still
        // current and no sid stored.
        waitUntil(() -> shadowOf(web).getLastLoadedUrl().contains("fb-code-unknown"));
        assertTrue(currentFragment(activity) instanceof FacebookLoginFragment);
        assertNull(prefs().getString("fusion_sid", null));
    }

    @Test
    public void passwordResetRefusesBadAddressesAndSendsAGoodOne() {
        MainActivity activity = launch();
        click(currentFragment(activity).getView(), R.id.action_forgot_password);
        waitUntil(() -> activity.getFragmentManager().findFragmentByTag("Password Reset") != null);
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("Password Reset");
        View root = dialog.getDialog().findViewById(R.id.editTextValue).getRootView();
        TextView detail = (TextView) root.findViewById(R.id.detailText);

        // The first click with an empty field writes dialog_need_email into detailText instead of
        // sending.
        click(root, R.id.applyButton);
        assertEquals(activity.getString(R.string.dialog_need_email), detail.getText().toString());
        type(root, R.id.editTextValue, "not-an-address");
        click(root, R.id.applyButton);
        assertEquals(activity.getString(R.string.dialog_invalid_email), detail.getText().toString());
        // Both validation failures leave the dialog open.
        assertTrue(dialog.getDialog().isShowing());

        type(root, R.id.editTextValue, PLAYER);
        click(root, R.id.applyButton);
        // The success toast is the success string with the address appended directly, with no
        // separator.
        waitForToast(activity.getString(R.string.password_reset_request_succeeded) + PLAYER);
        synchronized (standIn.state()) {
            // standIn appends every reset request to passwordrequests. Index 0 is read because
            // this test makes only one request.
            assertEquals(PLAYER, standIn.state().getAsJsonArray("passwordrequests").get(0)
                    .getAsJsonObject().get("email").getAsString());
        }
        // After a successful request the dialog has removed itself.
        assertFalse(dialog.isAdded());
    }

    @Test
    public void aRefusedSessionSecretReachesEachWayIn() {
        MainActivity activity = launch();
        // The answer is HTTP 200, but it carries null data and an error object with code 100, so
        // the failure must be detected from the body, not from the status.
        String refused = "{\"data\":null,\"error\":{\"code\":100,\"message\":\"no secret\"}}";
        // failNext is re-armed before each of the three ways in, because each way makes its own
        // request.
        standIn.failNext(200, refused);
        loginThroughScreen(activity, PLAYER, PLAYER_PW);
        waitForToast(activity.getString(R.string.request_failed_error) + " 100: " + activity.getString(R.string.fusion_error_100));
        assertTrue(currentFragment(activity).getView().findViewById(R.id.action_login).isEnabled());

        click(currentFragment(activity).getView(), R.id.action_forgot_password);
        waitUntil(() -> activity.getFragmentManager().findFragmentByTag("Password Reset") != null);
        View root = ((DialogFragment) activity.getFragmentManager().findFragmentByTag("Password Reset"))
                .getDialog().findViewById(R.id.editTextValue).getRootView();
        type(root, R.id.editTextValue, PLAYER);
        standIn.failNext(200, refused);
        click(root, R.id.applyButton);
        // The reset dialog toasts only the code-100 string, without the generic prefix and code
        // that the login screen adds.
        waitForToast(activity.getString(R.string.fusion_error_100));

        click(currentFragment(activity).getView(), R.id.action_register);
        FacebookLoginFragment facebook = facebookScreen(activity);
        standIn.failNext(200, refused);
        redirect(facebook, "fb-code-player");
        WebView web = (WebView) facebook.getView().findViewById(R.id.webView);
        // As in anUnknownCodeDoesNotLogIn, the test waits for the code's page to load. The refused
        // secret must leave no sid stored.
        waitUntil(() -> shadowOf(web).getLastLoadedUrl().contains("fb-code-player"));
        assertNull(prefs().getString("fusion_sid", null));
    }

    /**
     * The fragment is added asynchronously after the click, so the helper polls for its tag before
     * returning it.
     */
    static FacebookLoginFragment facebookScreen(MainActivity activity) {
        waitUntil(() -> activity.getFragmentManager().findFragmentByTag(FacebookLoginFragment.getTagName()) != null);
        return (FacebookLoginFragment) activity.getFragmentManager().findFragmentByTag(FacebookLoginFragment.getTagName());
    }

    /** The WebView's part: the sign-in page redirects to the app's login URL with a code. */
    static void redirect(FacebookLoginFragment facebook, String code) {
        WebView web = (WebView) facebook.getView().findViewById(R.id.webView);
        // shouldOverrideUrlLoading must return true, meaning the client takes over the login URL
        // instead of letting the WebView load it. Only the code parameter varies between the
        // tests.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "https://login.example/app/applogin.php?code=" + code));
    }
}
