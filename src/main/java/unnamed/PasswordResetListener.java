/*
 * Checks the address typed into the reset dialog and, when it is valid, starts the reset request.
 * It calls createSecureSession with a PasswordRequestCallback, which wraps a PasswordResetCallback
 * that reports the result.
 */
package unnamed;

import android.util.Patterns;

import de.seltevik.fournetplayersapp.MainActivity;
import de.seltevik.fournetplayersapp.R;

final class PasswordResetListener implements TextEditCallback {

    final LoginFragment fragment;

    PasswordResetListener(final LoginFragment loginFragment) {
        fragment = loginFragment;
    }

    @Override
    public final String validate(TextEditDialogFragment dialog, String email) {
        String errorOrNull = null;
        // Returns null when the address passes and the request has started, otherwise an error
        // text. For example, "" gives dialog_need_email, and "a@b" fails EMAIL_ADDRESS because
        // that pattern needs a dotted domain, so it gives dialog_invalid_email.
        if (email != null && email.length() > 0) {
            if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                ApiClient apiClient = ApiClient.getInstance(MainActivity.getCurrentInstance());
                apiClient.createSecureSession(new PasswordRequestCallback(apiClient, email, new PasswordResetCallback(this, email)));
            } else {
                errorOrNull = MainActivity.getCurrentInstance().getString(R.string.dialog_invalid_email);
            }
        } else {
            errorOrNull = MainActivity.getCurrentInstance().getString(R.string.dialog_need_email);
        }
        return errorOrNull;
    }

    @Override
    public final Boolean confirm() {
        return true;
    }
}
