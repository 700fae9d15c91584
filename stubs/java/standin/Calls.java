// Stand-in for the app provider's remote HTTP API: the calls, each answered from the live data and the request.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.List;
import java.util.Map;

/** Routes one API call (path segments after the base URL) to its row of the contract. Callers hold the state lock. */
final class Calls {
    private static final SecureRandom RANDOM = new SecureRandom();

    /** An error reply: {"data":null,"error":{"code","message","data"}}. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        final JsonObject data;

        ApiError(int code, String message, JsonObject data) {
            super(message);
            this.code = code;
            this.data = data;
        }
    }

    private Calls() {
    }

    static ApiError bad(String field, String why) {
        JsonObject data = new JsonObject();
        data.addProperty(field, why);
        return new ApiError(400, "bad input: " + field + " " + why, data);
    }

    static ApiError unknown(String what, Object id) {
        return new ApiError(404, "unknown " + what + " " + id, null);
    }

    static JsonArray list(JsonElement... elements) {
        JsonArray array = new JsonArray();
        for (JsonElement e : elements) array.add(e);
        return array;
    }

    static JsonElement call(ApiStandIn s, String method, List<String> seg, String body, String sid) {
        JsonObject state = s.state();
        String first = part(seg, 0);
        boolean get = method.equals("GET");
        if (first.equals("fusionuser") && get) {
            if (seg.size() == 2 && seg.get(1).equals("secret")) return s.secret();
            if (seg.size() == 4 && seg.get(1).equals("passwordrequest")) return s.passwordRequest(num(seg, 2, "id"), seg.get(3));
            if (seg.size() == 3) return s.login(num(seg, 1, "id"), seg.get(2));
        }
        // Reports need no session: the logout report goes out after the sid is dropped.
        JsonObject account = first.equals("report") ? null : account(state, sid);
        switch (first) {
            case "fusionuser":
                if (get && seg.size() == 2 && seg.get(1).equals("checksid")) {
                    JsonObject reply = new JsonObject();
                    reply.add("fusionid", account.get("fusionid"));
                    return list(reply);
                }
                break;
            case "report":
                if (method.equals("POST") && seg.size() == 1) {
                    s.report(JsonParser.parseString(body).getAsJsonObject());
                    return new JsonArray();
                }
                break;
            case "ts":
                if (get) return teamspeak(account, seg);
                break;
            case "mb":
                if (get) return musicBot(account, seg);
                break;
            case "ip":
                if (get) return gameserver(state, account, seg);
                break;
            case "gameserver":
                return configuration(account, method, seg, body);
            case "admintool":
                if (method.equals("POST") && seg.size() == 1) {
                    JsonObject request = JsonParser.parseString(body).getAsJsonObject();
                    if (!request.has("id") || !request.has("gameserverid")) throw bad("id", "id and gameserverid needed");
                    return admintool(account, request.get("gameserverid").getAsInt(), request.get("id").getAsInt(), true);
                }
                if (method.equals("DELETE") && seg.size() == 3) {
                    return admintool(account, num(seg, 2, "gameserverid"), num(seg, 1, "id"), false);
                }
                break;
            default:
                break;
        }
        throw new ApiError(400, "unknown call " + method + " /" + String.join("/", seg), null);
    }

    // ---- sessions and lookups ----

    static JsonObject accountByEmail(JsonObject state, String email) {
        for (JsonElement a : state.getAsJsonArray("accounts")) {
            if (a.getAsJsonObject().get("email").getAsString().equalsIgnoreCase(email)) return a.getAsJsonObject();
        }
        return null;
    }

    /** 300 without a known sid, 301 for a session marked expired. */
    static JsonObject account(JsonObject state, String sid) {
        if (sid == null || sid.isEmpty()) throw new ApiError(300, "not logged in", null);
        JsonElement session = state.getAsJsonObject("sessions").get(sid);
        if (session == null) throw new ApiError(300, "session unknown", null);
        JsonObject s = session.getAsJsonObject();
        if (s.has("expired") && s.get("expired").getAsBoolean()) throw new ApiError(301, "session expired", null);
        JsonObject account = accountByEmail(state, s.get("email").getAsString());
        if (account == null) throw new ApiError(300, "session unknown", null);
        return account;
    }

    private static JsonObject find(JsonObject account, String listName, int id, String what) {
        for (JsonElement e : account.getAsJsonArray(listName)) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        throw unknown(what, id);
    }

    /** {game server, configuration} of the account's configuration with that id. */
    private static JsonObject[] findConfig(JsonObject account, int configId) {
        for (JsonElement g : account.getAsJsonArray("gameservers")) {
            for (JsonElement c : g.getAsJsonObject().getAsJsonArray("_configurations")) {
                if (c.getAsJsonObject().get("id").getAsInt() == configId) {
                    return new JsonObject[]{g.getAsJsonObject(), c.getAsJsonObject()};
                }
            }
        }
        throw unknown("configuration", configId);
    }

    private static String part(List<String> seg, int i) {
        return i < seg.size() ? seg.get(i) : "";
    }

    private static int num(List<String> seg, int i, String field) {
        try {
            return Integer.parseInt(part(seg, i));
        } catch (NumberFormatException e) {
            throw bad(field, "is not a number");
        }
    }

    /** Percent-decoding of a path segment ('+' stays '+'). */
    private static String pct(String segment) {
        return URLDecoder.decode(segment.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    /** A Base64 URL_SAFE segment (newlines already stripped by the app; padding optional) → trimmed text. */
    private static String b64(String segment, String field) {
        String cleaned = pct(segment).replaceAll("\\s", "").replace('+', '-').replace('/', '_').replace("=", "");
        try {
            String text = new String(Base64.getUrlDecoder().decode(cleaned), StandardCharsets.UTF_8).trim();
            if (text.isEmpty()) throw bad(field, "is empty");
            return text;
        } catch (IllegalArgumentException e) {
            throw bad(field, "is not Base64");
        }
    }

    /** A copy for the wire: keys starting with '_' are the stand-in's own and stay behind. */
    static JsonElement out(JsonElement node) {
        if (node.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement e : node.getAsJsonArray()) copy.add(out(e));
            return copy;
        }
        if (node.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> e : node.getAsJsonObject().entrySet()) {
                if (!e.getKey().startsWith("_")) copy.add(e.getKey(), out(e.getValue()));
            }
            return copy;
        }
        return node;
    }

    private static void log(JsonObject server, String action) {
        JsonObject entry = new JsonObject();
        entry.addProperty("action", action);
        entry.addProperty("time", System.currentTimeMillis() / 1000);
        server.getAsJsonArray("_log").add(entry);
    }

    // ---- A1, T1-T12 ----

    private static JsonElement teamspeak(JsonObject account, List<String> seg) {
        if (seg.size() == 1) return out(account.getAsJsonArray("teamspeaks"));
        if (seg.size() == 2) return list(out(find(account, "teamspeaks", num(seg, 1, "id"), "teamspeak server")));
        JsonObject ts = find(account, "teamspeaks", num(seg, 2, "id"), "teamspeak server");
        String action = seg.get(1);
        switch (action + "/" + seg.size()) {
            case "channel/3": {
                JsonObject root = new JsonObject();
                root.addProperty("type", "channel");
                root.add("name", ts.get("servername"));
                root.addProperty("isdefault", false);
                root.addProperty("needspassword", !ts.get("_serverpassword").getAsString().isEmpty());
                root.add("childChannel", out(ts.get("_channels")));
                root.add("childClient", new JsonArray());
                return list(root);
            }
            case "setalias/4": {
                String raw = seg.get(3);
                int colon = raw.lastIndexOf(':') >= 0 ? raw.lastIndexOf(':') : raw.lastIndexOf("%3A");
                if (colon < 0) throw bad("dnsname", "needs <alias>:<zone>");
                String alias = URLDecoder.decode(raw.substring(0, colon), StandardCharsets.UTF_8).trim();
                String zone = pct(raw.substring(raw.charAt(colon) == ':' ? colon + 1 : colon + 3));
                if (!alias.matches("[A-Za-z0-9-]+")) throw bad("dnsname", "must be letters, digits or '-'");
                if (!ts.getAsJsonArray("availablednszones").contains(new JsonPrimitive(zone))) throw bad("dnszone", "is not offered");
                ts.addProperty("dnsname", alias);
                ts.addProperty("dnszone", zone);
                return new JsonArray();
            }
            case "resetbanlist/3":
                ts.add("_banlist", new JsonArray());
                return new JsonArray();
            case "resetsecurity/3":
            case "resethostmessagemode/3":
            case "resetguestgroup/3":
            case "reset/3":
                log(ts, action);
                return new JsonArray();
            case "setreservedslots/4": {
                int slots = num(seg, 3, "reservedslots");
                if (slots < 0 || slots > ts.get("slots").getAsInt()) throw bad("reservedslots", "out of range");
                ts.addProperty("reservedslots", slots);
                return new JsonArray();
            }
            case "resetserverpw/3":
                ts.addProperty("_serverpassword", Long.toString(RANDOM.nextLong() & Long.MAX_VALUE, 36));
                return new JsonArray();
            case "generatetoken/4": {
                int group = num(seg, 3, "group");
                boolean known = false;
                for (JsonElement g : ts.getAsJsonArray("servergroups")) known |= g.getAsJsonObject().get("id").getAsInt() == group;
                if (!known) throw unknown("server group", group);
                JsonObject token = new JsonObject();
                token.addProperty("group", group);
                token.addProperty("token", Long.toString(RANDOM.nextLong() & Long.MAX_VALUE, 36));
                ts.getAsJsonArray("_tokens").add(token);
                return new JsonArray();
            }
            case "restore/4": {
                int time = num(seg, 3, "time");
                if (!ts.getAsJsonArray("backuplist").contains(new JsonPrimitive(time))) throw bad("time", "is not a backup");
                log(ts, "restore:" + time);
                return new JsonArray();
            }
            default:
                throw new ApiError(400, "unknown call /ts/" + String.join("/", seg.subList(1, seg.size())), null);
        }
    }

    // ---- A2, M1-M6 ----

    private static JsonElement musicBot(JsonObject account, List<String> seg) {
        if (seg.size() == 1) return out(account.getAsJsonArray("musicbots"));
        if (seg.size() == 2) return list(out(find(account, "musicbots", num(seg, 1, "id"), "music bot")));
        JsonObject bot = find(account, "musicbots", num(seg, 2, "id"), "music bot");
        switch (seg.get(1) + "/" + seg.size()) {
            case "setserver/4":
                bot.addProperty("server", b64(seg.get(3), "server"));
                break;
            case "setuserpw/4":
                bot.addProperty("userpw", b64(seg.get(3), "userpw"));
                break;
            case "setadminpw/4":
                bot.addProperty("adminpw", b64(seg.get(3), "adminpw"));
                break;
            case "setqueryport/4":
                if (!seg.get(3).equals("1") && !seg.get(3).equals("0")) throw bad("querylogin", "must be 1 or 0");
                bot.addProperty("querylogin", seg.get(3).equals("1"));
                break;
            // The app offers stop/restart at status 1 and start at status 0.
            case "start/3":
            case "restart/3":
                bot.addProperty("status", 1);
                break;
            case "stop/3":
                bot.addProperty("status", 0);
                break;
            default:
                throw new ApiError(400, "unknown call /mb/" + String.join("/", seg.subList(1, seg.size())), null);
        }
        return new JsonArray();
    }

    // ---- A3, G2, G12-G16 ----

    private static JsonObject gameserverOut(JsonObject server) {
        JsonObject copy = out(server).getAsJsonObject();
        JsonArray configs = server.getAsJsonArray("_configurations");
        JsonArray current = new JsonArray();
        for (JsonElement c : configs) {
            if (current.isEmpty() && c.getAsJsonObject().get("status").getAsInt() == 2) current.add(out(c));
        }
        if (current.isEmpty() && !configs.isEmpty()) current.add(out(configs.get(0)));
        copy.add("currentConfig", current);
        return copy;
    }

    private static JsonElement gameserver(JsonObject state, JsonObject account, List<String> seg) {
        if (seg.size() == 1) {
            JsonArray all = new JsonArray();
            for (JsonElement g : account.getAsJsonArray("gameservers")) all.add(gameserverOut(g.getAsJsonObject()));
            return all;
        }
        if (seg.size() == 2 && seg.get(1).equals("getrestarttimes")) {
            JsonArray items = new JsonArray();
            for (JsonElement time : state.getAsJsonArray("restarttimes")) {
                int count = 0;
                for (JsonElement a : state.getAsJsonArray("accounts")) {
                    for (JsonElement g : a.getAsJsonObject().getAsJsonArray("gameservers")) {
                        if (time.equals(g.getAsJsonObject().get("restarttime"))) count++;
                    }
                }
                JsonObject item = new JsonObject();
                item.add("restarttime", time);
                item.addProperty("restartcount", String.valueOf(count));
                items.add(item);
            }
            return items;
        }
        if (seg.size() == 2) return list(gameserverOut(find(account, "gameservers", num(seg, 1, "id"), "game server")));
        JsonObject server = find(account, "gameservers", num(seg, 2, "id"), "game server");
        switch (seg.get(1) + "/" + seg.size()) {
            case "setrestarttime/4": {
                String time = pct(seg.get(3));
                if (!state.getAsJsonArray("restarttimes").contains(new JsonPrimitive(time))) throw bad("restarttime", "is not offered");
                server.addProperty("restarttime", time);
                break;
            }
            case "setalias/4": {
                String alias = pct(seg.get(3)).trim();
                if (alias.isEmpty()) throw bad("alias", "is empty");
                server.addProperty("alias", alias);
                break;
            }
            case "setftppw/4":
                server.addProperty("ftppass", b64(seg.get(3), "ftppass"));
                break;
            case "setftplogpw/4":
                server.addProperty("ftplogpass", b64(seg.get(3), "ftplogpass"));
                break;
            default:
                throw new ApiError(400, "unknown call /ip/" + String.join("/", seg.subList(1, seg.size())), null);
        }
        return new JsonArray();
    }

    // ---- G1, G3-G11 ----

    private static JsonElement configuration(JsonObject account, String method, List<String> seg, String body) {
        if (method.equals("DELETE") && seg.size() == 2) { // G11
            JsonObject[] found = findConfig(account, num(seg, 1, "id"));
            found[0].getAsJsonArray("_configurations").remove(found[1]);
            return new JsonArray();
        }
        if (method.equals("GET") && seg.size() == 2) { // G1
            return out(find(account, "gameservers", num(seg, 1, "id"), "game server").get("_configurations"));
        }
        if (seg.size() < 3) throw new ApiError(400, "unknown call " + method + " /" + String.join("/", seg), null);
        String action = seg.get(1);
        JsonObject[] found = findConfig(account, num(seg, 2, "id"));
        JsonObject config = found[1];
        if (method.equals("POST") && seg.size() == 3 && action.equals("savesetting")) return saveSetting(config, body);
        if (method.equals("POST") && seg.size() == 3 && action.equals("savemapcycle")) {
            JsonArray maps = new JsonArray();
            for (JsonElement e : JsonParser.parseString(body).getAsJsonArray()) {
                JsonObject map = e.getAsJsonObject();
                if (!map.has("name") || map.get("name").getAsString().trim().isEmpty()) throw bad("name", "is empty");
                maps.add(map.deepCopy());
            }
            config.add("mapcycle", maps);
            return new JsonArray();
        }
        if (!method.equals("GET")) throw new ApiError(400, "unknown call " + method + " /" + String.join("/", seg), null);
        switch (action + "/" + seg.size()) {
            case "info/3":
                return list(out(config));
            case "folderinfo/4": {
                int folderId = num(seg, 3, "folder");
                JsonObject folder = folderId <= 0 ? config.getAsJsonObject("config") : findSetting(config, folderId);
                if (folder == null || !"folder".equals(folder.get("type").getAsString())) throw unknown("folder", folderId);
                return list(out(folder));
            }
            case "mapcycle/3":
                return out(config.has("_mappool") ? config.get("_mappool") : new JsonArray());
            case "start/3":
            case "restart/3":
                for (JsonElement other : found[0].getAsJsonArray("_configurations")) {
                    if (other.getAsJsonObject().get("status").getAsInt() == 2) other.getAsJsonObject().addProperty("status", 4);
                }
                config.addProperty("status", 2); // the app treats 2 as running
                return new JsonArray();
            case "stop/3":
                config.addProperty("status", 4); // the app offers start/delete at 4
                return new JsonArray();
            default:
                throw new ApiError(400, "unknown call /gameserver/" + String.join("/", seg.subList(1, seg.size())), null);
        }
    }

    /** A setting anywhere in the configuration's tree or in its admin tools' folders. */
    private static JsonObject findSetting(JsonObject config, int id) {
        JsonObject hit = search(config.get("config"), id);
        if (hit == null && config.has("admintools")) {
            for (JsonElement tool : config.getAsJsonArray("admintools")) {
                JsonElement folders = tool.getAsJsonObject().get("config");
                if (hit == null && folders != null) hit = search(folders, id);
            }
        }
        return hit;
    }

    private static JsonObject search(JsonElement node, int id) {
        if (node == null || node.isJsonNull()) return null;
        if (node.isJsonArray()) {
            for (JsonElement e : node.getAsJsonArray()) {
                JsonObject hit = search(e, id);
                if (hit != null) return hit;
            }
            return null;
        }
        JsonObject object = node.getAsJsonObject();
        if (object.has("id") && object.get("id").getAsInt() == id) return object;
        return search(object.get("children"), id);
    }

    /** G5: the posted setting's value replaces the stored one, checked against the stored setting's type. */
    private static JsonElement saveSetting(JsonObject config, String body) {
        JsonObject posted = JsonParser.parseString(body).getAsJsonObject();
        if (!posted.has("id")) throw bad("id", "missing");
        int id = posted.get("id").getAsInt();
        JsonObject setting = findSetting(config, id);
        if (setting == null) throw unknown("setting", id);
        JsonElement value = posted.get("value");
        if (value == null || value.isJsonNull()) throw bad("value", "missing");
        String type = setting.get("type").getAsString();
        try {
            switch (type) {
                case "int": {
                    if (!value.getAsJsonPrimitive().isNumber() || value.getAsDouble() != Math.rint(value.getAsDouble())) throw bad("value", "is not a whole number");
                    long v = value.getAsLong();
                    if ((setting.has("min") && v < setting.get("min").getAsLong()) || (setting.has("max") && v > setting.get("max").getAsLong())) throw bad("value", "out of range");
                    break;
                }
                case "float": {
                    if (!value.getAsJsonPrimitive().isNumber()) throw bad("value", "is not a number");
                    double v = value.getAsDouble();
                    if ((setting.has("min") && v < setting.get("min").getAsDouble() - 1e-6) || (setting.has("max") && v > setting.get("max").getAsDouble() + 1e-6)) throw bad("value", "out of range");
                    break;
                }
                case "select": {
                    int index = value.getAsInt();
                    if (index < 0 || index >= setting.getAsJsonArray("itemlist").size()) throw bad("value", "is not an item");
                    break;
                }
                case "multiselect":
                    for (JsonElement e : value.getAsJsonArray()) {
                        if (e.getAsInt() < 0 || e.getAsInt() >= setting.getAsJsonArray("itemlist").size()) throw bad("value", "is not an item");
                    }
                    break;
                case "radio":
                    if (!value.getAsJsonPrimitive().isBoolean()) throw bad("value", "is not true/false");
                    break;
                case "text":
                case "textarea":
                    if (!value.getAsJsonPrimitive().isString()) throw bad("value", "is not text");
                    break;
                default:
                    throw bad("type", type + " has no value");
            }
        } catch (IllegalStateException | UnsupportedOperationException | NumberFormatException e) {
            throw bad("value", "does not fit a " + type + " setting");
        }
        setting.add("value", value.deepCopy());
        return new JsonArray();
    }

    // ---- G8, G9 ----

    private static JsonElement admintool(JsonObject account, int configId, int settingId, boolean active) {
        JsonObject config = findConfig(account, configId)[1];
        for (JsonElement tool : config.getAsJsonArray("admintools")) {
            if (tool.getAsJsonObject().get("id").getAsInt() == settingId) {
                tool.getAsJsonObject().addProperty("active", active);
                return new JsonArray();
            }
        }
        throw unknown("admin tool", settingId);
    }
}
