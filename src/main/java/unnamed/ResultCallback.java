/*
 * Reports either a list of results or a Volley error together with its ApiClient.
 */
package unnamed;

import com.android.volley.VolleyError;

import java.util.List;

public interface ResultCallback<T> {

    public void onSuccess(List<T> result);

    public void onError(ApiClient apiClient, VolleyError error);
}
