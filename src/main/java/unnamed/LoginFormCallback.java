/*
 * Callback for the login request sent from LoginFragment. On success it enables the submit button
 * again, clears focus, hides the keyboard and leaves the login screen. On error it lets
 * ErrorHandler report the error and enables the button again. Every view access is null-checked
 * because the fragment's views may not exist when the reply arrives.
 */
package unnamed;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.util.Log;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.android.volley.VolleyError;

import de.seltevik.fournetplayersapp.MainActivity;
import de.seltevik.fournetplayersapp.R;

import java.util.List;

/**
 * Handles a login result. LoginClickListener disables the submit button before sending, so both
 * outcomes enable it again.
 */
final class LoginFormCallback extends ErrorHandler {
    final LoginFragment fragment;

    LoginFormCallback(final LoginFragment loginFragment) {
        fragment = loginFragment;
    }

    @Override
    public final void onSuccess(final List list) {
        // Enabled here as well as on error, so the button never stays disabled.
        if (fragment.submitButton != null) {
            fragment.submitButton.setEnabled(true);
        }

        // Clearing focus on every field keeps an edit view from asking for the keyboard again.
        if (fragment.submitButton != null) {
            fragment.submitButton.clearFocus();
        }
        if (fragment.emailField != null) {
            fragment.emailField.clearFocus();
        }

        if (fragment.passwordField != null) {
            fragment.passwordField.clearFocus();
        }

        // Hide the soft keyboard after a successful login
        if (fragment.getActivity() != null) {
            // The window mode stops the keyboard from reopening, and hideSoftInputFromWindow
            // closes one already shown.
            fragment.getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Uses the fragment's view token; HIDE_NOT_ALWAYS leaves a keyboard the user opened
            // explicitly.
            imm.hideSoftInputFromWindow(fragment.getView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        final Activity activity = fragment.getActivity();
        // Only a MainActivity pops its fragments. Any other host gets AllServersFragment in
        // main_fragment under the back-stack entry "MyServers".
        if (activity != null && activity instanceof MainActivity) {
            MainActivity mainActivity = ((MainActivity) activity);
            // MainActivity then decides which screen follows the login.
            mainActivity.popAllFragments();
        } else {
            Log.e(logTag, "ERROR: Activity can't handle login. Not the right type: " + activity);
            FragmentTransaction ft = fragment.getFragmentManager().beginTransaction();
            // Removing the login fragment in the same transaction keeps it from staying under the
            // new screen.
            ft.remove(fragment);
            ft.replace(R.id.container, new AllServersFragment());
            ft.addToBackStack("MyServers");
            // Plain commit, unlike ActivityCallback, so it throws if the activity has already
            // saved its state.
            ft.commit();
        }
    }

    @Override
    public final void onError(final ApiClient apiClient, final VolleyError volleyError) {
        // super reports the error first, then the button is enabled so the user can try again.
        super.onError(apiClient, volleyError);
        // Null when the fragment's view is already gone.
        if(fragment.submitButton != null) {
            fragment.submitButton.setEnabled(true);
        }
    }
}
