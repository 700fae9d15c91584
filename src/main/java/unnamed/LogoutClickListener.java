/*
 * When the logout dialog is confirmed, drops the session id from ApiClient and from the
 * "SecuritySharedPref" preferences. It then sends a "logout" log report and pops all fragments of
 * MainActivity to show the login screen.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Log;

import de.seltevik.fournetplayersapp.MainActivity;

final class LogoutClickListener implements DialogInterface.OnClickListener {
        private final AllServersFragment fragment;

        LogoutClickListener(AllServersFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
        /*
         * Logout menu selection
         */
            ApiClient apiClient = ApiClient.getInstance(fragment.getActivity());
            // drop the session id in memory and in the stored preferences
            apiClient.sessionId = null;
            SharedPreferences sharedPreferences = apiClient.contextRef.get().getSharedPreferences("SecuritySharedPref", Context.MODE_PRIVATE);
            if (sharedPreferences.contains("fusion_sid")) {
                sharedPreferences.edit().remove("fusion_sid").apply();
            }
            // The report goes out after the session id has been cleared, and
            // LogoutResponseCallback ignores its result.
            apiClient.sendLogReport(new LogoutResponseCallback(this), AllServersFragment.class, "logout");

            // show Login Screen
            if (fragment.getActivity() != null && fragment.getActivity() instanceof  MainActivity) {
                ((MainActivity) fragment.getActivity()).popAllFragments();
            } else {
                // Reached when the fragment has no activity or the activity is not a MainActivity;
                // the session has still been cleared.
                Log.w(fragment.TAG, "Failed to show login. Activity null or not right type");
            }
        }
    }
