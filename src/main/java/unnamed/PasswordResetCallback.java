/*
 * Reports the outcome of a password reset request as a short toast on MainActivity's current
 * instance. Success shows the success text with the email appended; failure shows the Volley
 * error's localized message. The result list and the ApiClient argument are not read.
 */
package unnamed;

import android.widget.Toast;

import com.android.volley.VolleyError;

import de.seltevik.fournetplayersapp.MainActivity;
import de.seltevik.fournetplayersapp.R;

import java.util.List;

final class PasswordResetCallback implements ResultCallback{
    final PasswordResetListener parent;
    final String email;

    PasswordResetCallback(final PasswordResetListener passwordResetListener, final String email) {
        parent = passwordResetListener;
        this.email = email;
    }

    @Override
    public final void onSuccess(final List result) {
        Toast.makeText(MainActivity.getCurrentInstance(), MainActivity.getCurrentInstance().getString(R.string.password_reset_request_succeeded) + email, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onError(final ApiClient apiClient, final VolleyError volleyError) {
        Toast.makeText(MainActivity.getCurrentInstance(), volleyError.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
    }

}
