/*
 * Login result listener given to the fragment opened by onSkip; its success handler ignores the
 * list.
 */
package unnamed;

import java.util.List;

final class LoginSuccessCallback implements LoginResultListener {
    final LoginListener parent;

    LoginSuccessCallback(LoginListener loginListener) {
        this.parent = loginListener;
    }

    @Override
    public final void onSuccess(List list) {
    }
}
