// Stand-in for the app's backend server (not the real one): a small JDK HttpServer that
// answers the app's form-POST JSON API from in-memory state seeded from seed.json.
package backend;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.util.*;
import java.util.concurrent.*;

public class BackendServer {
    static final String[] USER = {"uid", "nickname", "name", "age", "area", "phone", "work", "email",
            "sex", "marry", "child", "plastic", "avatar"};
    static final String[] DIARY = {"did", "title", "pic", "last_pic", "otime", "ctime", "news"};
    static final String[] REPLY = {"did", "ctime", "pic", "content", "suggest"};
    static final String[] RESERVATION = {"ename", "sname", "address", "phone", "name", "time"};

    final JsonObject state; // arrays: advisers, users, diaries, replies, reservations
    final Map<String, JsonObject> sessions = new HashMap<>(); // login_secury -> adviser
    final Map<String, String> imTokens = new HashMap<>();     // IM token -> adviser id
    final HttpServer server;
    final ExecutorService executor = Executors.newCachedThreadPool(); // serves requests concurrently

    /** An answer with a non-200 code. */
    static class ApiError extends RuntimeException {
        final String code;
        ApiError(String code, String desc) { super(desc); this.code = code; }
    }

    private BackendServer(int port) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IOException("seed.json not found next to BackendServer.class");
            state = JsonParser.parseReader(new InputStreamReader(in, UTF_8)).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    public static BackendServer start(int port) throws IOException { return new BackendServer(port); }

    public int port() { return server.getAddress().getPort(); }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 6087);
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + s.port() + "/");
        Thread.currentThread().join();
    }

    void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            byte[] body;
            if (path.equals("pic") || path.startsWith("pic/")) {
                String name = path.substring(3).replaceFirst("^/", "");
                boolean bad = name.isEmpty() || name.contains("/") || name.contains("..");
                try (InputStream in = bad ? null : BackendServer.class.getResourceAsStream("pic/" + name)) {
                    if (in == null) { ex.sendResponseHeaders(404, -1); return; }
                    body = in.readAllBytes();
                }
                ex.getResponseHeaders().set("Content-Type", "image/png");
            } else {
                JsonObject answer = new JsonObject();
                try {
                    Map<String, String> form = parseForm(new String(ex.getRequestBody().readAllBytes(), UTF_8));
                    JsonElement data;
                    synchronized (this) { data = dispatch(path, form); }
                    answer.addProperty("code", "200");
                    answer.add("data", data);
                } catch (RuntimeException e) {
                    ApiError err = e instanceof ApiError ? (ApiError) e : new ApiError("500", "服务器错误：" + e);
                    answer.addProperty("code", err.code);
                    answer.addProperty("desc", err.getMessage());
                    answer.addProperty("msg", err.getMessage());
                }
                body = answer.toString().getBytes(UTF_8);
                ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            }
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
        }
    }

    JsonElement dispatch(String path, Map<String, String> f) {
        if (path.equals("user/in/adviser_login")) return login(f);
        if (path.equals("im/connect")) {
            String id = imTokens.get(f.get("token"));
            if (id == null) throw new ApiError("401", "token 无效");
            return new JsonPrimitive(id);
        }
        if (!path.startsWith("user/adviser/") && !path.equals("user/in/change_password")) {
            throw new ApiError("404", "接口不存在");
        }
        JsonObject adviser = sessions.get(f.get("login_secury"));
        if (adviser == null) throw new ApiError("401", "登录已失效，请重新登录");
        String id = str(adviser, "id");
        switch (path) {
            case "user/in/change_password":
                if (!str(adviser, "pwd").equals(f.get("pwd"))) throw new ApiError("400", "原密码错误");
                if (f.getOrDefault("new_pwd", "").isEmpty()) throw new ApiError("400", "新密码不能为空");
                adviser.addProperty("pwd", f.get("new_pwd"));
                sessions.values().removeIf(a -> a == adviser);
                return new JsonPrimitive("");
            case "user/adviser/get_my_info": return pick(adviser, "nickname", "avatar", "name", "phone");
            case "user/adviser/get_my_user": return list(rows("users", "adviser", id), USER);
            case "user/adviser/get_user_detail": return pick(find("users", "uid", f.get("uid"), id, "用户不存在"), USER);
            case "user/adviser/get_diary_list":
            case "user/adviser/get_diary_list/1": {
                JsonObject user = find("users", "uid", f.get("uid"), id, "用户不存在");
                List<JsonObject> diaries = rows("diaries", "uid", str(user, "uid"));
                if (path.endsWith("/1")) diaries.removeIf(d -> !str(d, "news").equals("1"));
                return list(page(diaries, f), DIARY);
            }
            case "user/adviser/get_diary_detail": {
                JsonObject diary = find("diaries", "did", f.get("did"), id, "日记不存在"), result = new JsonObject();
                result.add("theme", pick(diary, "title", "ctime", "pic"));
                result.add("reply", list(page(rows("replies", "diary", str(diary, "did")), f), REPLY));
                return result;
            }
            case "user/adviser/suggest": {
                JsonObject reply = find("replies", "did", f.get("did"), id, "日记不存在");
                if (f.getOrDefault("suggest", "").trim().isEmpty()) throw new ApiError("400", "建议不能为空");
                reply.addProperty("suggest", f.get("suggest"));
                return new JsonPrimitive("");
            }
            case "user/adviser/get_reservation": return list(rows("reservations", "adviser", id), RESERVATION);
            default: throw new ApiError("404", "接口不存在");
        }
    }

    JsonElement login(Map<String, String> f) {
        for (JsonObject a : rows("advisers", "phone", f.get("phone"))) {
            if (!str(a, "pwd").equals(f.get("pwd"))) continue;
            String secury = UUID.randomUUID().toString(), token = UUID.randomUUID().toString();
            sessions.put(secury, a);
            imTokens.put(token, str(a, "id"));
            JsonObject data = new JsonObject();
            data.add("user_info", pick(a, "nickname", "avatar", "name"));
            data.addProperty("token", token);
            data.addProperty("login_secury", secury);
            return data;
        }
        throw new ApiError("400", "手机号或密码错误");
    }

    /** The row of array whose key equals value and which belongs to the adviser, else a 404. */
    JsonObject find(String array, String key, String value, String adviserId, String desc) {
        for (JsonObject o : rows(array, key, value)) {
            if (owner(o).equals(adviserId)) return o;
        }
        throw new ApiError("404", desc);
    }

    /** The adviser id owning a user, diary (via its uid) or reply (via its diary). */
    String owner(JsonObject o) {
        if (o.has("adviser")) return str(o, "adviser");
        List<JsonObject> up = o.has("diary") ? rows("diaries", "did", str(o, "diary")) : rows("users", "uid", str(o, "uid"));
        return up.isEmpty() ? "" : owner(up.get(0));
    }

    /** The objects of a state array whose key equals value (null value matches nothing). */
    List<JsonObject> rows(String array, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : state.getAsJsonArray(array)) {
            if (str(e.getAsJsonObject(), key).equals(value)) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** A page of rows: newest ctime first, older than the form's ctime if given, at most limit (10). */
    static List<JsonObject> page(List<JsonObject> rows, Map<String, String> f) {
        long before = number(f.get("ctime"), Long.MAX_VALUE);
        rows.removeIf(r -> number(str(r, "ctime"), 0) >= before);
        rows.sort(Comparator.comparingLong((JsonObject r) -> number(str(r, "ctime"), 0)).reversed());
        return rows.subList(0, (int) Math.max(0, Math.min(rows.size(), number(f.get("limit"), 10))));
    }

    static JsonArray list(List<JsonObject> rows, String[] fields) {
        JsonArray out = new JsonArray();
        for (JsonObject r : rows) out.add(pick(r, fields));
        return out;
    }

    static JsonObject pick(JsonObject o, String... fields) {
        JsonObject out = new JsonObject();
        for (String field : fields) out.addProperty(field, str(o, field));
        return out;
    }

    static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static long number(String s, long fallback) {
        try {
            return Long.parseLong(String.valueOf(s).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (!pair.isEmpty()) form.put(URLDecoder.decode(kv[0], UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], UTF_8) : "");
        }
        return form;
    }
}
