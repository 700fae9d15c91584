// Stand-in for the app provider's remote HTTP API: server, transport, login protocol and test hooks.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Answers the app's HTTP calls (reached through the JVM proxy setting, so request lines carry absolute
 * URIs) by host and path: the API host, the version host, and cover images named in the data.
 */
public final class ApiStandIn {
    static final String API_HOST = "api.vendor.example";
    static final String VERSION_HOST = "app.vendor.example";
    /** The app's shared ASCII constant (ApiClient.appSecret). */
    static final String APP_SECRET = "k3y-0f-the-app-2016";
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final char[] ALNUM = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz23456789".toCharArray();

    private final HttpServer server;
    private final ExecutorService executor;
    private final JsonObject state;
    private final Path dataDir;
    private final List<JsonObject> reports = Collections.synchronizedList(new ArrayList<>());
    private final Map<Integer, String> secrets = new HashMap<>();
    private final Map<String, String> lastSids = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int secretCounter;
    private Integer failStatus;
    private String failBody;

    private ApiStandIn(int port, Path dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            state = JsonParser.parseReader(reader).getAsJsonObject();
        }
        if (!state.has("sessions")) state.add("sessions", new JsonObject());
        if (!state.has("passwordrequests")) state.add("passwordrequests", new JsonArray());
        Path parent = dataFile.toAbsolutePath().getParent();
        dataDir = parent != null ? parent : Paths.get(".");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stand-in-api");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** port 0 = a free port; binds 127.0.0.1 only; a null dataFile = stubs/data.json. */
    public static ApiStandIn start(int port, Path dataFile) {
        try {
            return new ApiStandIn(port, dataFile != null ? dataFile : Paths.get("stubs", "data.json"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The live data; guard reads and edits with synchronized(state()). */
    public JsonObject state() {
        return state;
    }

    /** Bodies posted to {@code report}, in arrival order. */
    public List<JsonObject> reports() {
        return reports;
    }

    /** The next API reply only gets this HTTP status and this raw body. */
    public void failNext(int httpStatus, String body) {
        synchronized (state) {
            failStatus = httpStatus;
            failBody = body;
        }
    }

    /** The sid issued at the last login of that account, or null. */
    public String lastSid(String email) {
        synchronized (state) {
            return lastSids.get(email);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        ApiStandIn standIn = start(port, args.length > 1 ? Paths.get(args[1]) : null);
        System.out.println("stand-in API listening on 127.0.0.1:" + standIn.port());
        Thread.currentThread().join();
    }

    // ---- transport ----

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            URI uri = ex.getRequestURI();
            String host = uri.getHost();
            if (host == null) {
                String header = ex.getRequestHeaders().getFirst("Host");
                host = header == null ? "" : header.replaceFirst(":\\d+$", "");
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            if (VERSION_HOST.equalsIgnoreCase(host)) {
                version(ex, uri);
            } else if (API_HOST.equalsIgnoreCase(host) || "127.0.0.1".equals(host) || "localhost".equals(host)) {
                api(ex, uri, body);
            } else {
                image(ex, uri);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void api(HttpExchange ex, URI uri, byte[] body) throws IOException {
        List<String> segments = new ArrayList<>();
        for (String s : uri.getRawPath().split("/")) {
            if (!s.isEmpty()) segments.add(s);
        }
        int status = 200;
        String text;
        synchronized (state) {
            if (failStatus != null) {
                status = failStatus;
                text = failBody;
                failStatus = null;
                failBody = null;
            } else {
                JsonObject envelope = new JsonObject();
                try {
                    String sid = ex.getRequestHeaders().getFirst("fusion_sid");
                    envelope.add("data", Calls.call(this, ex.getRequestMethod(), segments, new String(body, StandardCharsets.UTF_8), sid));
                    envelope.add("error", errorObject(0, "OK", null));
                } catch (Calls.ApiError e) {
                    envelope.add("data", JsonNull.INSTANCE);
                    envelope.add("error", errorObject(e.code, e.getMessage(), e.data));
                } catch (RuntimeException e) { // unreadable body or path: bad input
                    envelope.add("data", JsonNull.INSTANCE);
                    envelope.add("error", errorObject(400, "bad input: " + e.getMessage(), null));
                }
                text = GSON.toJson(envelope);
            }
        }
        send(ex, status, "application/json; charset=utf-8", text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject errorObject(int code, String message, JsonObject data) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        if (data != null) error.add("data", data);
        return error;
    }

    /** V1: GET /services/app/data.php/getAppVersion/(android|fire)/... → a flat AppVersion object. */
    private void version(HttpExchange ex, URI uri) throws IOException {
        String[] parts = uri.getRawPath().split("/");
        int at = java.util.Arrays.asList(parts).indexOf("getAppVersion");
        String os = at >= 0 && at + 1 < parts.length ? parts[at + 1] : "";
        if (!os.equals("android") && !os.equals("fire")) {
            send(ex, 404, "text/plain; charset=utf-8", "unknown version call".getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject reply;
        synchronized (state) {
            JsonObject entry = state.getAsJsonObject("appversion");
            reply = new JsonObject();
            reply.add("AppName", entry.get("AppName"));
            reply.addProperty("Os", os);
            reply.add("Version", entry.get("Version"));
            reply.add("timestamp", entry.get("timestamp"));
            reply.add("Url", entry.get("Url"));
        }
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    /** I1: an image URL that the data names as a cover → the file of that name in the data's folder. */
    private void image(HttpExchange ex, URI uri) throws IOException {
        boolean named;
        synchronized (state) {
            named = namesCover(state, uri.toString());
        }
        String path = uri.getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        Path file = dataDir.resolve(name);
        if (!Files.isRegularFile(file)) file = Paths.get("stubs", name);
        if (!named || name.isEmpty() || !Files.isRegularFile(file)) {
            send(ex, 404, "text/plain; charset=utf-8", "no such image".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, "image/png", Files.readAllBytes(file));
    }

    private static boolean namesCover(JsonElement node, String url) {
        if (node.isJsonArray()) {
            for (JsonElement e : node.getAsJsonArray()) if (namesCover(e, url)) return true;
        } else if (node.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : node.getAsJsonObject().entrySet()) {
                if (e.getKey().equals("cover") && e.getValue().isJsonPrimitive() && e.getValue().getAsString().equals(url)) return true;
                if (namesCover(e.getValue(), url)) return true;
            }
        }
        return false;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-cache");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) ex.getResponseBody().write(bytes);
    }

    // ---- login protocol (callers hold the state lock) ----

    /** S2: a new secret under a new counter. */
    JsonElement secret() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 16; i++) text.append(ALNUM[random.nextInt(ALNUM.length)]);
        int id = ++secretCounter;
        secrets.put(id, text.toString());
        JsonObject reply = new JsonObject();
        reply.addProperty("id", id);
        reply.addProperty("secret", Base64.getEncoder().encodeToString(text.toString().getBytes(StandardCharsets.US_ASCII)));
        return Calls.list(reply);
    }

    /** Reverses the app's payload: newline-free Base64 URL_SAFE → xor with the session token → JSON of Base64 values. */
    JsonObject openPayload(int counter, String payload) {
        String secret = secrets.remove(counter);
        if (secret == null) throw Calls.bad("id", "unknown or used secret");
        char[] token = xorChars(secret.toCharArray(), APP_SECRET.toCharArray());
        String cleaned = payload.replaceAll("\\s|%0[aAdD]", "").replace('+', '-').replace('/', '_').replace("=", "").replace("%3D", "").replace("%3d", "");
        byte[] bytes;
        try {
            bytes = Base64.getUrlDecoder().decode(cleaned);
        } catch (IllegalArgumentException e) {
            throw Calls.bad("payload", "not Base64");
        }
        String json = new String(xorChars(token, new String(bytes, StandardCharsets.UTF_8).toCharArray()));
        JsonObject fields;
        try {
            fields = JsonParser.parseString(json).getAsJsonObject();
        } catch (RuntimeException e) {
            throw Calls.bad("payload", "does not decode to a JSON object");
        }
        JsonObject plain = new JsonObject();
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
            try {
                byte[] value = Base64.getMimeDecoder().decode(e.getValue().getAsString());
                plain.addProperty(e.getKey(), new String(value, StandardCharsets.UTF_8).trim());
            } catch (RuntimeException bad) {
                throw Calls.bad(e.getKey(), "not Base64");
            }
        }
        return plain;
    }

    /** S3/S4: e-mail and password, or a sign-in code → a new sid. */
    JsonElement login(int counter, String payload) {
        JsonObject fields = openPayload(counter, payload);
        JsonObject account = null;
        if (fields.has("code")) {
            JsonElement email = state.getAsJsonObject("facebook").get(fields.get("code").getAsString());
            if (email != null) account = Calls.accountByEmail(state, email.getAsString());
        } else if (fields.has("email") && fields.has("password")) {
            JsonObject candidate = Calls.accountByEmail(state, fields.get("email").getAsString());
            if (candidate != null && candidate.get("password").getAsString().equals(fields.get("password").getAsString())) {
                account = candidate;
            }
        } else {
            throw Calls.bad("payload", "needs email and password, or code");
        }
        if (account == null) throw new Calls.ApiError(1101, "wrong credentials", null);
        byte[] raw = new byte[16];
        random.nextBytes(raw);
        StringBuilder sid = new StringBuilder();
        for (byte b : raw) sid.append(String.format("%02x", b));
        String email = account.get("email").getAsString();
        JsonObject session = new JsonObject();
        session.addProperty("email", email);
        session.addProperty("expired", false);
        state.getAsJsonObject("sessions").add(sid.toString(), session);
        lastSids.put(email, sid.toString());
        JsonObject reply = new JsonObject();
        reply.addProperty("fusion_sid", sid.toString());
        return Calls.list(reply);
    }

    /** S5: a password request for a known e-mail is recorded. */
    JsonElement passwordRequest(int counter, String payload) {
        JsonObject fields = openPayload(counter, payload);
        if (!fields.has("email")) throw Calls.bad("email", "missing");
        String email = fields.get("email").getAsString();
        if (Calls.accountByEmail(state, email) == null) throw new Calls.ApiError(404, "unknown e-mail", null);
        JsonObject record = new JsonObject();
        record.addProperty("email", email);
        record.addProperty("time", System.currentTimeMillis() / 1000);
        state.getAsJsonArray("passwordrequests").add(record);
        return new JsonArray();
    }

    void report(JsonObject body) {
        reports.add(body);
        System.out.println("stand-in report: " + GSON.toJson(body));
    }

    /** r[i] = data[i] ^ key[i % key.length], length of data (as the app's ApiClient.xorChars). */
    static char[] xorChars(char[] key, char[] data) {
        char[] result = new char[data.length];
        for (int i = 0; i < data.length; i++) result[i] = (char) (data[i] ^ key[i % key.length]);
        return result;
    }
}
