/*
 * Builds JsonRequest objects for GET, POST and DELETE that expect the server's list-holder reply.
 * Each routes that reply through a response listener that checks the error code. GET uses
 * RequestResponseListener, POST uses SettingResponseListener and DELETE uses
 * LoggedResponseListener, and each receives this factory for its log tag. The returned requests
 * are not queued here; the caller adds them to a Volley queue.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Request;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

public class VolleyRequestFactory<T> {

    /**
     * The response listeners read this tag when they log errors.
     */
    final String logTag = VolleyRequestFactory.class.getSimpleName();

    public final Request get(String url, Map<String, String> headers, Class type, ResponseListener<List<T>> listener, ErrorListener errorListener) {
        return buildRequest(url, headers, type, listener, errorListener);
    }

    /**
     * Same as the overload that takes headers, but with no extra headers.
     */
    public final Request get(String url,Class type, ResponseListener<List<T>> listener, ErrorListener errorListener) {
        return buildRequest(url, null, type, listener, errorListener);
    }

    /**
     * The object is serialized with a plain Gson. The reply is read as a list of JsonObject, and
     * the last argument sets the HTTP method to POST.
     */
    public final Request postWithBody(String url, Object object, Map<String, String> headers, ResponseListener<List<T>> listener, ErrorListener errorListener) {
        // A plain Gson serializes every non-transient field. This differs from the parser in
        // JsonRequest, which reads only @Expose fields.
        String jsonBody = new GsonBuilder().create().toJson(object);

        JsonRequest<List<JsonObject>> jsonRequest = new JsonRequest<>(
                url,
                jsonBody,
                new ListDataType(JsonObject.class),
                headers,
                new SettingResponseListener(this, errorListener, listener),
                errorListener,
                Request.Method.POST);

        return jsonRequest;
    }

    private Request buildRequest(String getUrl, Map<String, String> headers, Class type, ResponseListener<List<T>> listener, ErrorListener errorListener) {
        // The element class is wrapped in a ListDataType, so the reply is parsed as a list holder
        // of that class. JsonRequest falls back to the single-object form if that parse fails.
        return new JsonRequest<>(getUrl, new ListDataType(type), headers, new RequestResponseListener(this, errorListener, listener), errorListener);
    }

    public final Request deleteWithLogging(String url, Map<String, String> headers, Class type, ResponseListener<List<T>> listener, ErrorListener errorListener) {
        // For example, url "/x" with no headers logs "Request: url:/x Header: Params:"; the params
        // part is always empty.
        StringBuilder logBuilder = new StringBuilder()
                .append("Request: url:")
                .append(url)
                .append(" Header:").append(headers != null ? headers.toString() : "")
                .append(" Params:");
        Log.w(logTag, logBuilder.toString());
        // The byte argument selects JsonRequest's DELETE constructor.
        return new JsonRequest<>(url, new ListDataType(type), headers, new LoggedResponseListener(this, errorListener, listener), errorListener, (byte) 0);
    }

}
