/*
 * Shows the login screen. It inflates the login layout, fills the email field from ApiClient's
 * stored address or the saved preferences, and wires the login, reset and register buttons to
 * listener classes that keep a reference to this fragment. Those listeners read emailField,
 * passwordField and submitButton directly, so onCreateView must set them before any click. An
 * options menu adds an about item that pushes an AboutFragment onto the back stack.
 */
package unnamed;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import de.seltevik.fournetplayersapp.MainActivity;
import de.seltevik.fournetplayersapp.R;

public class LoginFragment extends Fragment {
    final static String TAG = LoginFragment.class.getSimpleName();

    /**
     * Package-private so LoginClickListener can read the entered text; set in onCreateView.
     */
    EditText passwordField;
    EditText emailField;

    /**
     * Package-private so LoginClickListener can disable it while a login request is pending.
     */
    Button submitButton;
    private Button registerButton;
    private Button resetButton;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View layout = null;
        if (savedInstanceState != null) {
            super.onCreateView(inflater, container, savedInstanceState);
        }

        // An existing login_view is reused when the fragment already has a view. Otherwise the
        // layout is inflated without attaching, because the framework attaches the returned view
        // to container itself.
        if (getView() != null && getView().findViewById(R.id.login_view) != null) {
            layout = getView().findViewById(R.id.login_view);
        } else {
            layout = inflater.inflate(R.layout.login_layout, container, false);
        }
        MainActivity.setupSupportButtons(layout,this.getActivity());
        submitButton = (Button) layout.findViewById(R.id.action_login);
        registerButton = (Button) layout.findViewById(R.id.action_register);
        emailField = (EditText) layout.findViewById(R.id.email_field);
        passwordField = (EditText) layout.findViewById(R.id.password_field);
        resetButton = (Button)  layout.findViewById(R.id.action_forgot_password);


        // The client comes from MainActivity's current instance, not from this fragment's own
        // activity.
        final ApiClient apiClient = ApiClient.getInstance(MainActivity.getCurrentInstance());
        // Fall back to the e-mail address stored in the secure preferences
        if (apiClient.fusionMail == null || apiClient.fusionMail.isEmpty()){
            // Reads the "SecuritySharedPref" file through the client's stored context. A found
            // address is written back to apiClient.fusionMail, so the next visit finds it there
            // without the lookup.
            SharedPreferences prefs = apiClient.contextRef.get().getSharedPreferences("SecuritySharedPref", Context.MODE_PRIVATE);
            if (prefs.contains("fusion_email")) {
                apiClient.fusionMail = prefs.getString("fusion_email", null);
            }
        }
        String fusionMail = apiClient.fusionMail;
        // A null or empty address leaves the email field as inflated.
        if (fusionMail != null && !fusionMail.isEmpty()){
            emailField.setText(fusionMail);
        }
        // These null checks let a layout that lacks one of the buttons still load; that action is
        // then simply not wired.
        if (submitButton != null) {
            submitButton.setOnClickListener(new LoginClickListener(this));
        }

        if (resetButton != null) {
            resetButton.setOnClickListener(new PasswordResetClickListener(this));
        }

        if (registerButton != null) {
            registerButton.setOnClickListener(new RegisterClickListener(this));
        }
        return layout;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The returned value comes only from the superclass, so choosing the about item does not
        // change what is reported.
        boolean handled = super.onOptionsItemSelected(item);
        final int id = item.getItemId();
        if (id == R.id.action_about) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.add(R.id.container, new AboutFragment(), AboutFragment.getTagName());
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            // Back then pops the about screen and returns to this login view.
            ft.addToBackStack(AboutFragment.getTagName());
            ft.commit();
        }
        return handled;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that the framework calls onCreateOptionsMenu and the login menu appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
       super.onCreateOptionsMenu(menu,menuInflater);
       menuInflater.inflate(R.menu.login_menu, menu);

    }
}
