/*
 * Handles a tap on the login button. It checks that the email and password fields of the fragment
 * are not empty and shows a short toast for the first empty one. Otherwise it disables the submit
 * button and sends both values to ApiClient.fusionLogin, with a LoginFormCallback for the
 * fragment.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import de.seltevik.fournetplayersapp.R;

final class LoginClickListener implements View.OnClickListener {
    final LoginFragment fragment;

    LoginClickListener(final LoginFragment loginFragment) {
        fragment = loginFragment;
    }

    @Override
    public final void onClick(final View view) {
        // The email is checked before the password, so when both are empty only the email error
        // appears. Text is not trimmed, so a field of spaces passes.
        if (!fragment.emailField.getText().toString().isEmpty()) {
            if (!fragment.passwordField.getText().toString().isEmpty()) {
                if (fragment.submitButton != null) {
                    // Stays disabled until LoginFormCallback answers, so repeated taps send no second
                    // request.
                    fragment.submitButton.setEnabled(false);
                }

                ApiClient apiClient = ApiClient.getInstance(fragment.getActivity());
                apiClient.fusionLogin(fragment.emailField.getText().toString(), fragment.passwordField.getText().toString(), new LoginFormCallback(fragment));
            } else {
                Toast.makeText(fragment.getActivity(), R.string.error_password_empty, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(fragment.getActivity(), R.string.error_email_empty, Toast.LENGTH_SHORT).show();
        }
    }
}
