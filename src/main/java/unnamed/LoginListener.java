package unnamed;

import android.app.FragmentTransaction;

import com.android.volley.Request;

import de.seltevik.fournetplayersapp.MainActivity;
import de.seltevik.fournetplayersapp.R;

import java.util.List;

/**
 * Reacts to the login dialog: save starts a login, cancel fails every queued request, skip opens
 * the Facebook login screen.
 */
public final class LoginListener implements DialogActionListener {
    final MainActivity activity;

    public LoginListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onSave(String login, String password) {
        String tag = MainActivity.logTag;
        new StringBuilder("Login:").append(login).append(" PW:").append(password);
        // On success RestActionCallback resends the queued requests.
        ApiClient.getInstance(this.activity).fusionLogin(login, password, new RestActionCallback(this));
    }

    @Override
    public final void onCancel() {
        // Every queued request gets the same FusionError so that its own error listener runs.
        FusionError fusionError = new FusionError("Login Aborted");
        for (Request request : (List<Request>) MainActivity.getPendingRequests(this.activity)) {
            request.deliverError(fusionError);
        }
        // Emptied afterwards so no request receives the error twice.
        MainActivity.getPendingRequests(this.activity).clear();
    }

    @Override
    public final void onSkip() {
        String tag = MainActivity.logTag;
        FacebookLoginFragment facebookLoginFragment = new FacebookLoginFragment();
        FragmentTransaction beginTransaction = this.activity.getFragmentManager().beginTransaction();
        beginTransaction.add(R.id.container, facebookLoginFragment, FacebookLoginFragment.getTagName());
        beginTransaction.setTransition(4099);
        beginTransaction.addToBackStack(AboutFragment.getTagName());
        beginTransaction.commit();
        facebookLoginFragment.loginListener = new LoginSuccessCallback(this);
    }
}
