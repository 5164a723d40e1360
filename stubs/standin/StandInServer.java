/*
 * Stand-in for the maker's servers, which can't be reached from here: the account/data API
 * (/api/user/..., /api/question/add, /api/message/list, /api/ratings/add), the app update list
 * (/upgrade/update.json) and the firmware list and files (/firmware/...). The app is pointed at it with
 * the system property app.host (com.quavidex.soundcloud.http.HostSetting), e.g. -Dapp.host=http://127.0.0.1:8080.
 * Accounts, codes, tokens, messages, feedback and ratings are kept in memory. Mail codes are not mailed:
 * each one is printed to this server's log so a person can type it in.
 * Passwords arrive RSA-encrypted under the maker's public key. This stand-in has no private key (none is
 * made for it), so it only checks that each password field is present and well-formed (Base64 of one
 * 2048-bit RSA block); it cannot check the password itself, and because the app's padding is random the
 * same password never gives the same string twice, so login accepts any well-formed one for a known mailbox.
 * The update lists and the firmware file are served from data files (stubs/standin/data, or -Dstandin.data).
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.Executors;

public class StandInServer {
    private static final long CODE_LIFE_MS = 300_000;
    private static final List<String> TOKEN_PATHS = Arrays.asList("/api/user/reset", "/api/user/unsubscribe",
            "/api/question/add", "/api/message/list", "/api/ratings/add", "/api/user/informationSet");

    private final Path data;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, Code> valids = new HashMap<>();
    private final List<Map<String, Object>> ratings = new ArrayList<>();
    private int nextId = 1;
    private volatile String appVersionCode;
    private HttpServer server;
    private volatile String firmwareList;

    static class Account {
        String email, nickName, pwd, token;
        final List<Map<String, Object>> messages = new ArrayList<>();
        final List<Map<String, Object>> feedback = new ArrayList<>();
    }

    static class Code {
        String email, code;
        boolean modify;
        long time;
    }

    public StandInServer() {
        data = Paths.get(System.getProperty("standin.data", "stubs/standin/data"));
    }

    /** Starts on 127.0.0.1:port (0 = any free port) and returns the port. */
    public synchronized int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = new StandInServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        log("listening; run the app with -Dapp.host=http://127.0.0.1:" + port);
    }

    private static void log(String s) {
        System.out.println("[standin] " + s);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        log(ex.getRequestMethod() + " " + ex.getRequestURI() + " lang=" + ex.getRequestHeaders().getFirst("Accept-Language"));
        try {
            if (path.startsWith("/api/")) {
                String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                JsonObject body = text.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
                Map<String, Object> reply;
                synchronized (this) {
                    reply = api(ex.getRequestMethod() + " " + path, query(ex.getRequestURI().getRawQuery()),
                            ex.getRequestHeaders().getFirst("token"), body);
                }
                if (reply == null) {
                    send(ex, 404, "text/plain", "no such endpoint".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "application/json;charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
                }
            } else {
                serveFile(ex, path);
            }
        } catch (RuntimeException e) {
            log("bad request: " + e);
            send(ex, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private Map<String, Object> api(String call, Map<String, String> q, String token, JsonObject b) {
        Account user = token == null ? null : accounts.get(tokens.get(token));
        if (TOKEN_PATHS.contains(call.substring(call.indexOf(' ') + 1)) && user == null) {
            return reply(1000, "token invalid");
        }
        switch (call) {
            case "GET /api/user/emailHasExist":
                return isEmail(q.get("email")) ? ok("data", accounts.containsKey(q.get("email"))) : fail("email invalid");
            case "GET /api/user/register/emailCode":
                return sendCode(q.get("email"), false);
            case "GET /api/user/modify/emailCode":
                return sendCode(q.get("email"), true);
            case "POST /api/user/emailCode/valid": {
                Code c = codes.get(str(b, "codeId"));
                if (c == null || !c.email.equals(str(b, "email")) || System.currentTimeMillis() - c.time > CODE_LIFE_MS) {
                    return fail("verification code expired, please send a new one");
                }
                if (!c.code.equals(str(b, "code"))) {
                    return fail("verification code error");
                }
                codes.remove(str(b, "codeId"));
                String validId = UUID.randomUUID().toString();
                valids.put(validId, c);
                return ok("data", validId);
            }
            case "POST /api/user/register": {
                String email = str(b, "email"), nick = str(b, "nickName");
                Code v = valids.get(str(b, "validId"));
                if (v == null || v.modify || !v.email.equals(email)) return fail("mailbox not verified");
                if (accounts.containsKey(email)) return fail("mailbox registered");
                if (nick == null || nick.trim().isEmpty()) return fail("nickname empty");
                if (!isCipher(str(b, "pwd")) || !isCipher(str(b, "pwdConfirm"))) return fail("password invalid");
                if (str(b, "timezone") == null || !str(b, "timezone").matches("GMT[+-]\\d{2}:\\d{2}")) return fail("timezone invalid");
                valids.remove(str(b, "validId"));
                Account a = new Account();
                a.email = email;
                a.nickName = nick.trim();
                a.pwd = str(b, "pwd");
                accounts.put(email, a);
                addMessage(a, "Welcome, " + a.nickName, "Your account " + email + " is ready.");
                addMessage(a, "Speaker tips", "Keep the speaker's firmware up to date from Settings > Firmware update.");
                addMessage(a, "Account created", "");
                log("registered " + email);
                return ok("token", issueToken(a));
            }
            case "POST /api/user/login": {
                Account a = accounts.get(str(b, "email"));
                if (a == null) return fail("mailbox not registered");
                if (!isCipher(str(b, "pwd"))) return fail("password invalid");
                Map<String, Object> nick = new HashMap<>();
                nick.put("nickName", a.nickName);
                return ok("token", issueToken(a), "data", nick);
            }
            case "POST /api/user/pwdChange": {
                String email = str(b, "email");
                Code v = valids.get(str(b, "validId"));
                if (v == null || !v.modify || !v.email.equals(email) || !accounts.containsKey(email)) return fail("mailbox not verified");
                // pwd and pwdConfirm are each only checked for shape, never against each other:
                // random padding makes two encryptions of one password differ, and without the
                // private key they can't be matched here.
                if (!isCipher(str(b, "pwd")) || !isCipher(str(b, "pwdConfirm"))) return fail("password invalid");
                valids.remove(str(b, "validId"));
                accounts.get(email).pwd = str(b, "pwd");
                return ok();
            }
            case "POST /api/user/reset":
                // As in pwdChange, the new password and its confirmation are only shape-checked,
                // not decrypted or compared, before the cipher text replaces user.pwd.
                if (!isCipher(str(b, "pwd")) || !isCipher(str(b, "pwdConfirm"))) return fail("password invalid");
                user.pwd = str(b, "pwd");
                return ok();
            case "GET /api/user/unsubscribe":
                accounts.remove(user.email);
                tokens.remove(user.token);
                log("deleted " + user.email);
                return ok();
            case "POST /api/question/add": {
                String question = str(b, "question");
                if (question == null || question.trim().isEmpty()) return fail("question empty");
                Map<String, Object> f = new LinkedHashMap<>();
                for (String k : b.keySet()) f.put(k, str(b, k));
                f.put("createTime", now());
                user.feedback.add(f);
                addMessage(user, "Feedback received (" + user.feedback.size() + ")", "We got your question: " + question.trim());
                return ok();
            }
            case "GET /api/message/list": {
                int num, size;
                try {
                    num = Integer.parseInt(q.get("pageNum"));
                    size = Integer.parseInt(q.get("pageSize"));
                } catch (NumberFormatException e) {
                    return fail("pageNum/pageSize invalid");
                }
                if (num < 1 || size < 1) return fail("pageNum/pageSize invalid");
                List<Map<String, Object>> all = new ArrayList<>(user.messages);
                java.util.Collections.reverse(all);
                int from = (int) Math.min((long) (num - 1) * size, all.size());
                return ok("total", all.size(), "rows", all.subList(from, Math.min(from + size, all.size())));
            }
            case "POST /api/ratings/add": {
                int stars = b.has("ratings") ? b.get("ratings").getAsInt() : 0;
                if (stars < 1 || stars > 5) return fail("ratings must be 1 to 5");
                if (str(b, "timezone") == null || !str(b, "timezone").matches("gmt[+-]\\d{1,2}")) return fail("timezone invalid");
                Map<String, Object> r = new LinkedHashMap<>();
                for (String k : b.keySet()) r.put(k, str(b, k));
                r.put("email", user.email);
                ratings.add(r);
                log("rating " + r);
                return ok();
            }
            case "POST /api/user/informationSet": {
                String nick = str(b, "nickName");
                if (nick == null || nick.trim().isEmpty()) return fail("nickname empty");
                user.nickName = nick.trim();
                return ok();
            }
            default:
                return null;
        }
    }

    private Map<String, Object> sendCode(String email, boolean modify) {
        if (!isEmail(email)) return fail("email invalid");
        if (modify != accounts.containsKey(email)) return fail(modify ? "mailbox not registered" : "mailbox registered");
        Code c = new Code();
        c.email = email;
        c.modify = modify;
        c.code = String.format("%06d", random.nextInt(1_000_000));
        c.time = System.currentTimeMillis();
        String codeId = UUID.randomUUID().toString();
        codes.put(codeId, c);
        log("code for " + email + ": " + c.code);
        return ok("data", codeId);
    }

    /** Lists this JSON as /firmware/update.json instead of the data file's (null: the file's again). */
    public void setFirmwareList(String json) {
        firmwareList = json;
    }

    /** The latest mail code sent to email, for tests (a person reads it from the log). */
    public synchronized String codeFor(String email) {
        Code last = null;
        for (Code c : codes.values()) if (c.email.equals(email) && (last == null || c.time >= last.time)) last = c;
        return last == null ? null : last.code;
    }

    /** The account's message list itself (newest last), for tests to read or seed; null for no account. */
    public synchronized List<Map<String, Object>> messagesOf(String email) {
        return accounts.containsKey(email) ? accounts.get(email).messages : null;
    }

    /** The feedback the account sent, each with the fields the app posted. */
    public synchronized List<Map<String, Object>> feedbackOf(String email) {
        return new ArrayList<>(accounts.get(email).feedback);
    }

    /** The account's nickname and (encrypted) password as the server keeps them. */
    public synchronized String[] nicknameAndPassword(String email) {
        Account a = accounts.get(email);
        return new String[]{a.nickName, a.pwd};
    }

    /** Ratings received so far, for tests. */
    public synchronized List<Map<String, Object>> ratings() {
        return new ArrayList<>(ratings);
    }

    /** Lists this version code for the app update entries instead of the data file's (null: the file's). */
    public void setAppVersionCode(String versionCode) {
        appVersionCode = versionCode;
    }

    private String issueToken(Account a) {
        tokens.remove(a.token);
        a.token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(a.token, a.email);
        return a.token;
    }

    private void addMessage(Account a, String title, String content) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", String.valueOf(nextId++));
        m.put("title", title);
        m.put("content", content);
        m.put("createTime", now());
        a.messages.add(m);
    }

    private static String now() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date());
    }

    private static boolean isEmail(String s) {
        return s != null && s.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    /** One 2048-bit RSA block in Base64 (line breaks allowed). */
    private static boolean isCipher(String s) {
        try {
            return s != null && Base64.getDecoder().decode(s.replaceAll("\\s", "")).length == 256;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    private static String str(JsonObject b, String key) {
        JsonElement e = b.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static Map<String, Object> reply(int code, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        return m;
    }

    private static Map<String, Object> fail(String msg) {
        return reply(400, msg);
    }

    private static Map<String, Object> ok(Object... kv) {
        Map<String, Object> m = reply(200, "");
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String p : raw.split("&")) {
            int i = p.indexOf('=');
            if (i > 0) q.put(URLDecoder.decode(p.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(p.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    /** /upgrade/... and /firmware/... from the data folder; app update entries get this server's address. */
    private void serveFile(HttpExchange ex, String path) throws IOException {
        String listed = firmwareList;
        if (listed != null && path.equals("/firmware/update.json")) {
            send(ex, 200, "application/json", listed.getBytes(StandardCharsets.UTF_8));
            return;
        }
        Path file = data.resolve(path.substring(1)).normalize();
        if (!(path.startsWith("/upgrade/") || path.startsWith("/firmware/")) || !file.startsWith(data.normalize())
                || !Files.isRegularFile(file)) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] bytes = Files.readAllBytes(file);
        if (path.equals("/upgrade/update.json")) {
            JsonObject list = JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8)).getAsJsonObject();
            for (JsonElement e : list.getAsJsonArray("updates")) {
                JsonObject u = e.getAsJsonObject();
                if (appVersionCode != null) u.addProperty("versionCode", appVersionCode);
                if (u.get("file").getAsString().startsWith("/")) {
                    u.addProperty("file", "http://" + ex.getRequestHeaders().getFirst("Host") + u.get("file").getAsString());
                }
            }
            bytes = gson.toJson(list).getBytes(StandardCharsets.UTF_8);
        }
        send(ex, 200, file.toString().endsWith(".json") ? "application/json" : "application/octet-stream", bytes);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
