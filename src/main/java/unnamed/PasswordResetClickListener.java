/*
 * Opens the password reset dialog when the reset button is tapped. It builds a
 * TextEditDialogFragment from the title and hint strings, attaches a PasswordResetListener for the
 * fragment as its callback, and shows it on MainActivity's fragment manager under the tag
 * "Password Reset". When no current activity exists, only an error is logged.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import de.seltevik.fournetplayersapp.MainActivity;
import de.seltevik.fournetplayersapp.R;

final class PasswordResetClickListener implements View.OnClickListener {
    final LoginFragment fragment;

    PasswordResetClickListener(final LoginFragment loginFragment) {
        fragment = loginFragment;
    }

    @Override
    public final void onClick(View view) {
        final String dialogTitle = MainActivity.getCurrentInstance().getString(R.string.dialog_request_password_reset);
        final String dialogMessage = MainActivity.getCurrentInstance().getString(R.string.dialog_request_password_reset_hint);
        final String okText = MainActivity.getCurrentInstance().getString(R.string.action_ok);
        final String cancelText = MainActivity.getCurrentInstance().getString(R.string.action_cancel);
        TextEditDialogFragment textEditDialogFragment = TextEditDialogFragment.newInstance(dialogTitle, null, dialogMessage, 0);
        // The callback is set before show, so it is in place by the time the user submits an
        // address.
        textEditDialogFragment.callback = new PasswordResetListener(this.fragment);
        final MainActivity activity = MainActivity.getCurrentInstance();
        if (activity != null){
            textEditDialogFragment.show(activity.getFragmentManager(),"Password Reset");
        } else {
            Log.e(LoginFragment.TAG, "Context not set!");
        }
    }
}
