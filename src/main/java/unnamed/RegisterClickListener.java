/*
 * Opens FacebookLoginFragment over the container when register is tapped, fading it in and adding
 * it to the back stack. It also sets a RegisterSuccessListener as that fragment's loginListener.
 */
package unnamed;

import android.app.FragmentTransaction;
import android.view.View;

import de.seltevik.fournetplayersapp.R;

final class RegisterClickListener implements View.OnClickListener{
    final LoginFragment fragment;

    RegisterClickListener(final LoginFragment loginFragment) {
        fragment = loginFragment;
    }

    @Override
    public final void onClick(View view) {
        FacebookLoginFragment loginFragment = new FacebookLoginFragment();

        FragmentTransaction ft = fragment.getFragmentManager().beginTransaction();
        ft.add(R.id.container, loginFragment,FacebookLoginFragment.getTagName());
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        ft.addToBackStack(AboutFragment.getTagName());
        ft.commit();
        // Setting the listener after commit still works, because commit only schedules the
        // transaction and the fragment is attached later.
        loginFragment.loginListener = new RegisterSuccessListener(this);
    }
}
