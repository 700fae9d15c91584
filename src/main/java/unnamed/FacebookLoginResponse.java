/*
 * Handles the reply to the fbCode login. The first list element's "fusion_sid" is stored through
 * ApiClient.storeFusionSid, without an email unlike the email login, and the whole list then goes
 * to the caller's callback.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Request;
import com.google.gson.JsonObject;

import java.util.List;

final class FacebookLoginResponse implements ResponseListener {

    final FacebookLoginCallback parent;

    FacebookLoginResponse(FacebookLoginCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onResponse(Object response, Request request) {
        // work on returned object
        boolean handled = false;
        List<Object> lst = (List<Object>)response;


            if(lst!=null) {
                if (!lst.isEmpty()) {
                    // Only element 0 is read; it must be a JsonObject with a "fusion_sid" member.
                    String fusionId = ((JsonObject) lst.get(0)).get("fusion_sid").getAsString();
                    ApiClient.storeFusionSid(parent.apiClient, fusionId);

                    if(parent.callback != null) {
                        try {
                            parent.callback.onSuccess(lst);
                        } catch (ClassCastException e) {
                            Log.e(ApiClient.TAG, "Exception:" + e.getLocalizedMessage());
                        }
                    }
                    handled = true;
                }
            }

            // A null or empty reply becomes a FusionError with code 300 and goes to the callback's
            // onError; with no callback it is dropped without notice.
            if (!handled) {
                // No valid values found in return data
                if(parent.callback != null) {
                    ApiResponse info = new ApiResponse();
                    info.code = 300;
                    info.message = "Fusion ID not found";
                    parent.callback.onError(parent.apiClient, new FusionError("Fusion ID not found!", info));
                }
            }
    }
}
