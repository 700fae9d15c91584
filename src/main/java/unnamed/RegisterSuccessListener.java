/*
 * On a successful login from the registration screen, clears the fragment stack through
 * MainActivity.popAllFragments. The result list and the parent reference are not read.
 */
package unnamed;

import de.seltevik.fournetplayersapp.MainActivity;

import java.util.List;

final class RegisterSuccessListener implements LoginResultListener {
    final RegisterClickListener parent;

    RegisterSuccessListener(RegisterClickListener registerClickListener) {
        parent = registerClickListener;
    }

    @Override
    public final void onSuccess(List result) {
        MainActivity.getCurrentInstance().popAllFragments();
    }
}
