/*
 * Handles the three outcomes of the login dialog. Save starts a login whose callback re-sends the
 * activity's pending requests. Cancel fails every pending request with a FusionError. Skip opens
 * another login fragment on top of the container.
 */
package unnamed;

import android.app.FragmentTransaction;

import com.android.volley.Request;

import de.seltevik.fournetplayersapp.MainActivity;
import de.seltevik.fournetplayersapp.R;

import java.util.List;

public final class LoginListener implements DialogActionListener {
    final MainActivity activity;

    public LoginListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSave(String login, String password) {
        ApiClient.getInstance(this.activity).fusionLogin(login, password, new RestActionCallback(this));
    }

    @Override
    public final void onCancel() {
        FusionError fusionError = new FusionError("Login Aborted");
        for (Request request : (List<Request>) MainActivity.getPendingRequests(this.activity)) {
            request.deliverError(fusionError);
        }
        // Cleared only after the loop, so each waiting request gets the error exactly once and
        // none is sent later.
        MainActivity.getPendingRequests(this.activity).clear();
    }

    @Override
    public final void onSkip() {
        FacebookLoginFragment facebookLoginFragment = new FacebookLoginFragment();
        FragmentTransaction transaction = this.activity.getFragmentManager().beginTransaction();
        transaction.add(R.id.container, facebookLoginFragment, FacebookLoginFragment.getTagName());
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.addToBackStack(AboutFragment.getTagName());
        transaction.commit();
        // Assigned right after commit; commit only schedules the transaction, so the listener is
        // in place before the fragment runs.
        facebookLoginFragment.loginListener = new LoginSuccessCallback(this);
    }
}
