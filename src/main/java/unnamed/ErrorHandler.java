/*
 * Base result callback whose default error handling shows a long toast built from a localized
 * prefix and the Volley error's details. Subclasses supply onSuccess.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.VolleyError;

import de.seltevik.fournetplayersapp.MainActivity;
import de.seltevik.fournetplayersapp.R;

public abstract class ErrorHandler<T> implements ResultCallback<T> {

    public static final String logTag = ErrorHandler.class.getSimpleName();

    @Override
    public void onError(ApiClient apiClient, VolleyError error) {
        showError(error);
    }

    /**
     * The context comes from MainActivity, so a live instance is needed. A FusionError yields
     * "prefix code: message"; any other error yields "prefix: message".
     */
    public static void showError(VolleyError error) {
        Context context = MainActivity.getCurrentInstance();
        String errorText = context.getString(R.string.request_failed_error);

        // If Error is a FusionError append its Error Code
        if (error instanceof FusionError) {
            final FusionError fusionError = (FusionError) error;
            errorText = errorText + " "
                    + fusionError.getCode()
                    + ": "
                    + fusionError.getLocalizedMessage();
        } else {
            errorText = errorText + ": "
                    + error.getLocalizedMessage();
        }
        Toast.makeText(context, errorText, Toast.LENGTH_LONG).show();
    }
}
