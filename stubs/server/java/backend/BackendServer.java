// Stand-in for the JQSports backend: an in-process HTTP server on 127.0.0.1 serving every HttpApi path from State.
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The backend the app talks to. {@link #start()} binds 127.0.0.1 (port from the system property
 * "jqsports.api.port", else a free one), publishes "jqsports.api.port" and "jqsports.api.url", and
 * starts from a fresh copy of the seed. Every answer is the app's envelope
 * {"success":bool,"result":...,"info":"...","msg":"..."}.
 */
public class BackendServer {

    /** One API path: returns the result of a successful answer or throws {@link Fail}. */
    interface Route {
        Object handle(Req r) throws Exception;
    }

    /** A refused call: its message becomes the envelope's info and msg. */
    static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Fail(String message) {
            super(message);
        }
    }

    /** An uploaded multipart file. */
    static class Upload {
        String fileName;
        byte[] data;
    }

    /** One request: its query, form and multipart values, its files and its session. */
    static class Req {
        final State st;
        final Map<String, String> params = new HashMap<>();
        final List<Upload> files = new ArrayList<>();
        String session = "";
        String info = "操作成功";

        Req(State st) {
            this.st = st;
        }

        String str(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }

        int num(String key) {
            try {
                return (int) Double.parseDouble(str(key));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        Double dbl(String key) {
            try {
                return Double.valueOf(str(key));
            } catch (NumberFormatException e) {
                return null;
            }
        }

        /** The logged-in member, or a refusal when the session is missing or expired. */
        JsonObject member() {
            JsonObject m = st.memberBySession(session);
            if (m == null) throw new Fail("请先登录");
            return m;
        }
    }

    final State state;
    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Integer> requests = new ConcurrentHashMap<>();
    private final Set<String> failing = ConcurrentHashMap.newKeySet();

    private BackendServer(HttpServer http, State state) {
        this.http = http;
        this.state = state;
    }

    /** Starts a server with a fresh state from the seed. */
    public static BackendServer start() throws IOException {
        InetAddress host = InetAddress.getLoopbackAddress();
        HttpServer http = HttpServer.create(new InetSocketAddress(host, Integer.getInteger("jqsports.api.port", 0)), 0);
        int port = http.getAddress().getPort();
        String url = "http://" + host.getHostAddress() + ":" + port + "/";
        System.setProperty("jqsports.api.port", String.valueOf(port));
        System.setProperty("jqsports.api.url", url);
        BackendServer server = new BackendServer(http, new State(url));
        Accounts.register(server);
        Venues.register(server);
        Classes.register(server);
        Trainers.register(server);
        Orders.register(server);
        Cards.register(server);
        http.createContext("/", server::serve);
        http.start();
        System.out.println("[backend] listening on " + url + " (" + server.routes.size() + " paths)");
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    void on(String path, Route route) {
        routes.put(path, route);
    }

    // ---- test API ----

    /** The last verification code sent to a phone (the SMS log), or null. */
    public String lastCode(String phone) {
        synchronized (state) {
            return state.lastCodes.get(phone);
        }
    }

    /** Logs a member in by password, as login/doLogin.json does, and returns the session id. */
    public String sessionFor(String phone, String password) {
        synchronized (state) {
            JsonObject member = state.members.get(phone);
            if (member == null || !password.equals(State.string(member, "password"))) {
                throw new IllegalArgumentException("wrong phone or password: " + phone);
            }
            return state.newSession(phone);
        }
    }

    /** Marks an unpaid order paid, as a payment provider's notice would, and delivers it. */
    public void markPaid(String orderNo) {
        synchronized (state) {
            JsonObject order = state.order(orderNo);
            if (order == null || !"UNPAID".equals(Orders.status(state, order))) {
                throw new IllegalStateException("no unpaid order " + orderNo);
            }
            Orders.deliver(state, order);
        }
    }

    /** Wallet (stored-value) balance of a member. */
    public double walletBalance(String phone) {
        synchronized (state) {
            return State.decimal(state.members.get(phone), "wallet");
        }
    }

    /** Names of the class cards a member holds, in the order they were issued. */
    public List<String> cardNames(String phone) {
        synchronized (state) {
            List<String> names = new ArrayList<>();
            for (JsonObject c : state.classCards) {
                if (phone.equals(State.string(c, "phone"))) names.add(State.string(c, "cardName"));
            }
            return names;
        }
    }

    /** Sessions left on a class card, or -1 when there is no such card. */
    public int cardSurplus(int cardId) {
        synchronized (state) {
            JsonObject c = State.byId(state.classCards, cardId);
            return c == null ? -1 : State.integer(c, "surplus");
        }
    }

    /** Status of an order (UNPAID, PAID or CLOSED), or null. */
    public String orderStatus(String orderNo) {
        synchronized (state) {
            JsonObject order = state.order(orderNo);
            return order == null ? null : Orders.status(state, order);
        }
    }

    /** The referrer an order was made with, as "type:code", or null. */
    public String orderIntroducer(String orderNo) {
        synchronized (state) {
            JsonObject order = state.order(orderNo);
            return order == null ? null : State.string(order, "introducerType") + ":" + State.string(order, "introducerCode");
        }
    }

    /** How many requests have come to a path. */
    public int requestCount(String path) {
        return requests.getOrDefault(path, 0);
    }

    /** The next request to the path fails as a broken server would (HTTP 500). */
    public void failNext(String path) {
        failing.add(path);
    }

    /** Moves the server's clock forward (order deadlines, sessions, codes, class times). */
    public void advanceClock(long millis) {
        synchronized (state) {
            state.offsetMillis += millis;
        }
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            System.out.println("[backend] " + ex.getRequestMethod() + " " + path);
            requests.merge(path, 1, Integer::sum);
            if (failing.remove(path)) {
                send(ex, 500, "application/json;charset=UTF-8", envelope(false, null, "服务器错误").toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.startsWith("files/")) {
                // A picture asked for at a size (NAME/w/100/h/100) is served whole.
                serveFile(ex, path.substring(6).replaceFirst("/w/\\d+/h/\\d+$", ""));
                return;
            }
            Req req = new Req(state);
            parseUrlEncoded(ex.getRequestURI().getRawQuery(), req.params);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) {
                parseMultipart(body, type, req);
            } else if (body.length > 0) {
                parseUrlEncoded(new String(body, StandardCharsets.UTF_8), req.params);
            }
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            req.session = auth == null ? "" : auth.trim();
            Route route = routes.get(path);
            JsonObject answer;
            if (route == null) {
                answer = envelope(false, null, "接口不存在: " + path);
            } else {
                synchronized (state) {
                    answer = envelope(true, route.handle(req), req.info);
                }
            }
            send(ex, route == null ? 404 : 200, "application/json;charset=UTF-8",
                    answer.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Fail f) {
            send(ex, 200, "application/json;charset=UTF-8", envelope(false, null, f.getMessage()).toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json;charset=UTF-8", envelope(false, null, "服务器错误").toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static JsonObject envelope(boolean success, Object result, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.add("result", State.json(result));
        o.addProperty("info", message);
        o.addProperty("msg", message);
        return o;
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] data;
        synchronized (state) {
            data = state.files.get(name);
        }
        if (data == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String lower = name.toLowerCase();
        String type = lower.endsWith(".png") ? "image/png" : lower.endsWith(".jpg") || lower.endsWith(".jpeg") ? "image/jpeg"
                : lower.endsWith(".gif") ? "image/gif" : lower.endsWith(".mp4") ? "video/mp4"
                : lower.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
        send(ex, 200, type, data);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseUrlEncoded(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(k, v);
        }
    }

    /** Splits a multipart/form-data body: parts with a file name become uploads, others values. */
    private static void parseMultipart(byte[] body, String type, Req req) {
        int b = type.indexOf("boundary=");
        if (b < 0) return;
        String boundary = type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the boundary
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || next < 0) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] data = new byte[next - headerEnd - 4];
            System.arraycopy(body, headerEnd + 4, data, 0, data.length);
            String name = headerValue(headers, "name"), fileName = headerValue(headers, "filename");
            if (fileName != null) {
                Upload u = new Upload();
                u.fileName = fileName;
                u.data = data;
                req.files.add(u);
            } else if (name != null) {
                req.params.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next + 2;
        }
    }

    private static String headerValue(String headers, String key) {
        int i = headers.indexOf("; " + key + "=\"");
        if (i < 0) return null;
        int from = i + key.length() + 4;
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
