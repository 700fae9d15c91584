/*
 * Single shared client for the remote API. getInstance creates it once with a Volley queue and the
 * session id stored in shared preferences. Each call builds a URL with buildUrl, headers with
 * buildHeaders, and a Volley request whose reply goes through ListResponseHandler to a
 * ResultCallback and whose failure goes to an error listener. The session id is kept in memory and
 * in the "SecuritySharedPref" preferences, and every later request carries it as the "fusion_sid"
 * header.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.gson.JsonObject;

import de.seltevik.fournetplayersapp.model.server.FNPGameserver;
import de.seltevik.fournetplayersapp.model.server.FNPTeamspeak;
import de.seltevik.fournetplayersapp.model.settings.FNPBasicSetting;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * The one client of the remote API: request queue, session, URLs and the calls built here.
 */
public class ApiClient {
    public static final String TAG = ApiClient.class.getSimpleName();

    private static final String BASE_URL = "http://api.vendor.example/";

    /**
     * Guarded by the synchronized getInstance, so only one instance is ever made.
     */
    private static ApiClient instance;

    public RequestQueue requestQueue;
    /**
     * Weak so the singleton does not keep an activity alive; the store methods need the referenced
     * context to still exist.
     */
    WeakReference<Context> contextRef;
    String fusionMail;
    /**
     * Null until a login stores one, and buildHeaders sends no session header while it is null.
     */
    String sessionId;
    String sessionToken;
    String appSecret = "k3y-0f-the-app-2016";
    int requestCounter;

    /**
     * The first call sets up the queue and the stored session. A later NetworkErrorHandler becomes
     * the context that handles request errors.
     */
    public static synchronized ApiClient getInstance(Context context) {
        if (instance == null) {
            instance = new ApiClient();
            // The queue and preferences use the application context, which outlives any activity
            // passed in.
            Context appContext = context.getApplicationContext();
            instance.requestQueue = Volley.newRequestQueue(appContext);
            // Restores only the session id; fusionMail is not read back here.
            instance.sessionId = appContext.getSharedPreferences("SecuritySharedPref", Context.MODE_PRIVATE).getString("fusion_sid", null);
            instance.contextRef = new WeakReference<>(context);
        } else if (context instanceof NetworkErrorHandler) {
            // A plain context never replaces the stored one; only a NetworkErrorHandler does.
            instance.contextRef = new WeakReference<>(context);
        }
        return instance;
    }

    /**
     * Base URL plus the segments joined by "/". Line breaks (from Base64 without NO_WRAP) are dropped.
     */
    public static String buildUrl(String... segments) {
        // Example: buildUrl("ts", "reset", "7") gives the base URL followed by "ts/reset/7".
        return BASE_URL + TextUtils.join("/", segments).replace("\n", "").replace("\r", "");
    }

    /**
     * XORs each data char with the key char at i % key.length, so the key repeats over longer
     * data; an empty key divides by zero and throws ArithmeticException, and empty data returns an
     * empty array.
     */
    public static char[] xorChars(char[] key, char[] data) {
        char[] result = new char[data.length];
        for (int i = 0; i < data.length; i++) {
            result[i] = (char) (data[i] ^ key[i % key.length]);
        }
        return result;
    }

    static void storeFusionLogin(ApiClient apiClient, String sid, String email) {
        // The sid goes first, so it is stored even if saving the email were to fail.
        storeFusionSid(apiClient, sid);
        apiClient.fusionMail = email;
        apiClient.contextRef.get().getSharedPreferences("SecuritySharedPref", Context.MODE_PRIVATE).edit().putString("fusion_email", email).apply();
    }

    static void storeFusionSid(ApiClient apiClient, String sid) {
        apiClient.sessionId = sid;
        // apply() updates the preferences in memory at once and writes to disk in the background.
        apiClient.contextRef.get().getSharedPreferences("SecuritySharedPref", Context.MODE_PRIVATE).edit().putString("fusion_sid", sid).apply();
    }

    public void enqueue(Request request) {
        requestQueue.add(request);
    }

    /**
     * A new mutable header map, holding the session id once there is one.
     */
    public Map<String, String> buildHeaders(Class cls) {
        // A fresh map each call, so a caller may add entries without touching other requests.
        Map<String, String> headers = new HashMap<>();
        if (sessionId != null) {
            headers.put("fusion_sid", sessionId);
        }
        return headers;
    }

    public ErrorListener buildErrorListener(ResultCallback callback, int[] ignoredCodes) {
        return new RequestErrorHandler(this, ignoredCodes, callback);
    }

    public ErrorListener buildErrorListener(ResultCallback callback) {
        return new RequestErrorHandler(this, null, callback);
    }

    /**
     * Resends a held request with the current session header.
     */
    public void addExternalRequest(Request request, Class cls) {
        ((JsonRequest) request).headers = buildHeaders(cls);
        enqueue(request);
    }

    public boolean isAmazonDevice() {
        // Compares Build.MANUFACTURER without regard to case.
        return "Amazon".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public void fusionLogin(String email, String password, ResultCallback callback) {
        // The email and password wait inside EmailLoginCallback, which runs as the next step once
        // the secret fetch succeeds.
        createSecureSession(new EmailLoginCallback(this, email, password, callback));
    }

    /**
     * Fetches the session secret; SecretFetchCallback derives the token and hands on to next.
     */
    public void createSecureSession(ResultCallback next) {
        enqueue(new VolleyRequestFactory<>().get(buildUrl("fusionuser", "secret"), JsonObject.class,
                new ListResponseHandler(this, new SecretFetchCallback(this, next)), buildErrorListener(next, new int[0])));
    }

    public void fetchGameserverByIp(ResultCallback callback, Class cls) {
        // No id in the path: the URL is the base plus "ip".
        enqueue(new VolleyRequestFactory<>().get(buildUrl("ip"), buildHeaders(cls), FNPGameserver.class,
                new ListResponseHandler(this, callback), buildErrorListener(callback, new int[0])));
    }

    public void fetchGameserver(int id, ResultCallback callback, Class cls, boolean invalidate) {
        Request request = new VolleyRequestFactory<>().get(buildUrl("ip", String.valueOf(id)), buildHeaders(cls), FNPGameserver.class,
                new ListResponseHandler(this, callback), buildErrorListener(callback, new int[0]));
        // Expiring the cached entry fully makes Volley fetch from the network instead of serving
        // the old reply.
        if (invalidate) {
            requestQueue.getCache().invalidate(request.getCacheKey(), true);
        }
        enqueue(request);
    }

    public void fetchTeamspeak(int id, ResultCallback callback, Class cls) {
        enqueue(new VolleyRequestFactory<>().get(buildUrl("ts", String.valueOf(id)), buildHeaders(cls), FNPTeamspeak.class,
                new ListResponseHandler(this, callback), buildErrorListener(callback, new int[0])));
    }

    /**
     * Sends a server action (start, stop, restart) to a game server or a music bot.
     */
    public void sendServerAction(int id, ServerType type, String action, ResultCallback callback, Class cls) {
        // Example: id 12, a game server and action "stop" give ".../gameserver/stop/12"; a
        // MUSICBOT gives ".../mb/stop/12".
        String url = buildUrl(type == ServerType.MUSICBOT ? "mb" : "gameserver", action, String.valueOf(id));
        enqueue(new VolleyRequestFactory<>().get(url, buildHeaders(cls), PasswordRequestResult.class,
                new ListResponseHandler(this, callback), buildErrorListener(callback, new int[0])));
    }

    public void generateTeamspeakToken(int serverId, int groupId, ResultCallback callback, Class cls) {
        // The path is ts/generatetoken/<serverId>/<groupId>.
        enqueue(new VolleyRequestFactory<>().get(buildUrl("ts", "generatetoken", String.valueOf(serverId), String.valueOf(groupId)), buildHeaders(cls),
                PasswordRequestResult.class, new ListResponseHandler(this, callback), buildErrorListener(callback, new int[0])));
    }

    public void resetTeamspeak(int serverId, ResultCallback callback, Class cls) {
        enqueue(new VolleyRequestFactory<>().get(buildUrl("ts", "reset", String.valueOf(serverId)), buildHeaders(cls),
                PasswordRequestResult.class, new ListResponseHandler(this, callback), buildErrorListener(callback, new int[0])));
    }

    public void restoreTeamspeak(int serverId, int time, ResultCallback callback, Class cls) {
        // time is sent as a path segment after the server id.
        enqueue(new VolleyRequestFactory<>().get(buildUrl("ts", "restore", String.valueOf(serverId), String.valueOf(time)), buildHeaders(cls),
                PasswordRequestResult.class, new ListResponseHandler(this, callback), buildErrorListener(callback, new int[0])));
    }

    /**
     * Posts one setting. invalidate drops the cached configuration, so it is read anew.
     */
    public void saveBasicSetting(int configId, FNPBasicSetting setting, ResultCallback callback, Class cls, boolean invalidate) {
        if (invalidate) {
            // The key is the GET method constant, a colon and the gameserver info URL for this
            // configId, so it must match the key the info request is cached under.
            requestQueue.getCache().invalidate(Request.Method.GET + ":" + buildUrl("gameserver", "info", String.valueOf(configId)), true);
        }
        enqueue(new VolleyRequestFactory<>().postWithBody(buildUrl("gameserver", "savesetting", String.valueOf(configId)), setting,
                buildHeaders(cls), new ListResponseHandler(this, callback), buildErrorListener(callback, new int[0])));
    }

    /**
     * Posts a report of the given type. Its errors are not reported again.
     */
    public void sendLogReport(ResultCallback callback, Class cls, String type) {
        ApiResponse report = new ApiResponse();
        // The report type is carried in the message field of the posted body.
        report.message = type;
        enqueue(new VolleyRequestFactory<>().postWithBody(buildUrl("report"), report, buildHeaders(cls),
                new ListResponseHandler(this, callback), new FallbackErrorHandler(this, callback)));
    }

    public void sendShareReport(ResultCallback callback, Class cls) {
        // Same as sendLogReport with the fixed type "share".
        sendLogReport(callback, cls, "share");
    }
}
