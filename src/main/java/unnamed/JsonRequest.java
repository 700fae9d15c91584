/*
 * Volley request that sends an optional JSON body and parses the reply with Gson into a
 * caller-supplied type. The three public constructors pick GET, DELETE, or a caller-given method
 * with a JSON body. All of them go through one private constructor that builds the parser and
 * retry policy. parseNetworkResponse turns bytes into T on Volley's worker thread, and
 * deliverResponse wraps a single-object holder into a list holder before handing it to the
 * listener. When a list parse fails on syntax, a second parse as the single type lets a one-object
 * reply still succeed.
 */
package unnamed;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import de.seltevik.fournetplayersapp.model.settings.FNPFolderSetting;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class JsonRequest<T> extends Request<T> {
    private final String logTag = JsonRequest.class.getSimpleName();
    private final Type responseType;
    private final ResponseListener<T> responseListener;
    private final ErrorListener errorListener;
    /**
     * Public and mutable. getHeaders creates it if it is null and merges the default headers into
     * it on every call.
     */
    public Map<String, String> headers;
    private final Map<String, String> params;
    private String bodyText;
    private String contentType;

    private final Gson parser;

    private JsonRequest(
            int method,
            String url,
            final String bodyText,
            final String contentType,
            final Type responseType,
            final Map<String, String> headers,
            final ResponseListener<T> listener,
            final ErrorListener errorListener) {
        // The Volley error listener passed to super is null. Errors reach errorListener through
        // the deliverError override instead.
        super(method, url, null);
        this.responseType = responseType;
        this.headers = headers;
        this.bodyText = bodyText;
        this.responseListener = listener;
        this.errorListener = errorListener;
        this.params = null;
        this.contentType = contentType;

        // Register the folder setting deserializer with the parser
        // Only fields marked for exposure are read or written.
        this.parser = new GsonBuilder().registerTypeAdapter(FNPFolderSetting.class, new FolderSettingDeserializer())
                .excludeFieldsWithoutExposeAnnotation().create();
        // A 7500 ms timeout, 0 retries and a backoff multiplier of 1.0 mean a slow or failed
        // request is reported after one attempt.
        setRetryPolicy(new DefaultRetryPolicy(7500, 0, 1.0F));
    }

    public JsonRequest(String url, Type responsetype, Map<String,String> headers, ResponseListener<T> listener, ErrorListener errorListener) {
        this(Method.GET, url, null, null, responsetype, headers, listener, errorListener);
    }

    /**
     * The byte flag only selects this DELETE overload over the GET one; its value is never read.
     */
    public JsonRequest(String url, Type responseType, Map<String,String> headers, ResponseListener<T> listener, ErrorListener errorListener, byte flag) {
        this(Method.DELETE, url, null, null, responseType, headers, listener, errorListener);
    }

    /**
     * Any Volley method constant may be passed, and the body is always labelled application/json.
     */
    public JsonRequest(String url, String bodyText, Type responseType, Map<String,String> headers, ResponseListener<T> listener, ErrorListener errorListener, int method) {
        this(method, url, bodyText, "application/json", responseType, headers, listener, errorListener);
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // String.getBytes encodes with the platform default charset.
        return bodyText != null ? bodyText.getBytes() : super.getBody();
    }

    @Override
    public String getBodyContentType() {
        if (contentType == null) {
            super.getBodyContentType();
        }
        return contentType;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // The map is created lazily, so callers may pass null headers.
        if (headers == null) {
            headers = new HashMap<String, String>();
        }
        // mix in any default headers
        headers.putAll(super.getHeaders());
        return headers;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params != null ? params : super.getParams();
    }

    @Override
    protected void deliverResponse(T response) {
        // For example, a SingleDataHolder with data X and error E becomes a ListDataHolder with
        // data [X] and the same error, so list listeners see one shape. The unchecked cast relies
        // on T accepting a ListDataHolder.
        if (response != null && response instanceof SingleDataHolder) {
            SingleDataHolder singleDataHolder = (SingleDataHolder) response;
            ListDataHolder dataHolder = new ListDataHolder();
            dataHolder.data = new ArrayList<>();
            dataHolder.data.add(singleDataHolder.data);
            dataHolder.error = singleDataHolder.error;
            responseListener.onResponse((T)dataHolder, this);
        } else {
            responseListener.onResponse(response, this);
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        // Without an error listener, failures are not reported anywhere.
        if (errorListener != null) {
            errorListener.onError(error, this);
        }
    }

    @SuppressWarnings("CatchMayIgnoreException")
    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        Response<T> responseObject;
        String jsonString = null;
        try {
            // The charset is taken from the response's Content-Type header by HttpHeaderParser.
            jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));

            // Fields without @Expose are ignored because the parser was built with
            // excludeFieldsWithoutExposeAnnotation.
            T result = parser.fromJson(jsonString, responseType);
            new StringBuilder("Response:").append(result.toString());
            responseObject = Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            ParseFailure failure = new ParseFailure(e);
            failure.payload = response.data;
            responseObject = Response.error(new ParseFailure(e));
        } catch (JsonSyntaxException err) {
            // If the response only contains an object instead of a List, retry with the single type
            if (responseType instanceof ListDataType) {
                Class<?> elementType = (Class<?>) ((ListDataType) responseType).getActualTypeArguments()[0];
                SingleDataType<?> singleDataType = new SingleDataType<>(elementType);
                try {
                    // jsonString was assigned before the first parse failed, so this second
                    // attempt reuses the decoded text.
                    T result = parser.fromJson(jsonString, singleDataType);
                    responseObject = Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
                } catch (JsonSyntaxException singleErr) {
                    // The raw text is kept as the failure's payload, alongside the syntax error.
                    ParseFailure failure = new ParseFailure(singleErr);
                    failure.payload = jsonString;
                    responseObject = Response.error(failure);
                }
            } else {
                // Non-list types get a plain Volley ParseError with no payload.
                responseObject = Response.error(new ParseError(err));
            }
        }
        return responseObject;
    }
}
