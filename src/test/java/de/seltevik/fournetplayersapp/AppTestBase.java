/*
 * Starts an ApiStandIn server before each test, points the JVM's HTTP proxy at its port and clears
 * the cached ApiClient; afterwards it stops both the server and the client's request queue. Tests
 * drive the app with launch and signIn and wait with waitUntil, which pumps the main looper while
 * replies arrive.
 */
package de.seltevik.fournetplayersapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.ApiStandIn;
import unnamed.ApiClient;
import unnamed.ResultCallback;

/**
 * Runs the app under Robolectric against the stand-in API, reached through the JVM's HTTP proxy
 * setting. Each test gets a fresh stand-in with the default data.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Static so that static helpers in subclasses, such as stored, can reach its state;
     * startStandIn replaces it for every test.
     */
    protected static ApiStandIn standIn;
    protected ActivityController<MainActivity> controller;

    @Before
    public void startStandIn() {
        standIn = ApiStandIn.start(0, null);
        // With the proxy on the loopback address, the app's plain HTTP requests reach the local
        // server at whatever port it reports, without changing the URLs the app builds.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(standIn.port()));
        System.setProperty("http.nonProxyHosts", "");
    }

    @Before
    public void resetClient() throws Exception {
        // Clears ApiClient's cached static instance, so a client from an earlier test is not
        // carried into this one.
        setStatic(ApiClient.class, "instance", null);
    }

    @After
    public void stopAll() throws Exception {
        standIn.stop();
        Field f = ApiClient.class.getDeclaredField("instance");
        f.setAccessible(true);
        ApiClient client = (ApiClient) f.get(null);
        // A test that never created a client leaves the field null.
        if (client != null) {
            // Stopping the queue ends Volley's dispatcher threads, so they do not outlive the
            // test.
            client.requestQueue.stop();
        }
    }

    /** Starts MainActivity (onCreate, onStart, onResume) and waits for its first screen. */
    protected MainActivity launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // The first screen can be committed after setup returns, so the looper is run until the
        // container holds a fragment.
        waitUntil(() -> currentFragment(activity) != null);
        return activity;
    }

    /** Signs in through the app's own login call, so the next launch finds a stored session. */
    protected void signIn(String email, String password) {
        // Index 0 marks success and index 1 failure; an array lets the anonymous callback write
        // results that the enclosing method can read.
        final boolean[] done = new boolean[2];
        ApiClient.getInstance(RuntimeEnvironment.getApplication()).fusionLogin(email, password, new ResultCallback() {
            @Override
            public void onSuccess(java.util.List result) {
                done[0] = true;
            }

            @Override
            public void onError(ApiClient apiClient, com.android.volley.VolleyError error) {
                done[1] = true;
            }
        });
        waitUntil(() -> done[0] || done[1]);
        if (!done[0]) {
            throw new AssertionError("login refused for " + email);
        }
    }

    protected static Fragment currentFragment(MainActivity activity) {
        return activity.getFragmentManager().findFragmentById(R.id.container);
    }

    /** Runs the main looper until the condition holds (replies arrive on Volley's threads). */
    protected static void waitUntil(BooleanSupplier condition) {
        // Each round idles the main looper before testing, so callbacks posted from the reply
        // threads have already run; waitUntil(() -> true) is therefore one idle pass. It gives up
        // after 15 seconds.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The non-empty texts of every visible TextView under the view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // An invisible or gone view hides its whole subtree, so its children are not visited.
        if (view != null && view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).length() > 0) {
                out.add(((TextView) view).getText().toString());
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }
}
