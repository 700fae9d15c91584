/*
 * Receives the result of the session check and puts the matching first fragment into the
 * activity's container, pushed onto the back stack. Both outcomes go through show, which gives up
 * when the activity is already finishing.
 */
package unnamed;

import android.app.Fragment;

import com.android.volley.VolleyError;

import de.seltevik.fournetplayersapp.MainActivity;
import de.seltevik.fournetplayersapp.R;

import java.util.List;

/**
 * Chooses the start screen from the session check: a valid session shows the servers, any error
 * (300/301 included) shows the login.
 */
public class ActivityCallback implements ResultCallback {
    /**
     * Held strongly for as long as the callback lives.
     */
    final MainActivity activity;

    public ActivityCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List result) {
        // The result list is not read; any success means the session is usable.
        show(new AllServersFragment(), "MyServers");
    }

    @Override
    public void onError(ApiClient apiClient, VolleyError error) {
        show(new LoginFragment(), "Login");
    }

    /**
     * State loss is allowed because the reply may arrive after onStop.
     */
    private void show(Fragment fragment, String name) {
        // A reply that arrives while the activity closes would otherwise add a fragment to a dying
        // activity.
        if (activity.isFinishing()) {
            return;
        }
        // replace removes whatever fragment the container held, and the back-stack name lets later
        // code pop to this entry.
        activity.getFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .addToBackStack(name)
                .commitAllowingStateLoss();
    }
}
