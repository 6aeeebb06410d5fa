// Stand-in for the app's API server: a small HTTP server on 127.0.0.1 serving the paths of
// RetrofitApiInterface from in-memory state (State, seeded from standin/seed.json).
package standin.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ApiStandIn {
    /** One class per area registers its handlers; add an area's class to ROUTES. */
    public interface Routes {
        void register(ApiStandIn api);
    }

    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    static final List<Routes> ROUTES = Arrays.asList(new CoreRoutes(), new HomeRoutes(), new LoginRoutes(),
            new TrainingRoutes(), new SupportRoutes(), new ShopRoutes());

    static final Gson GSON = new GsonBuilder().serializeNulls()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    public final State state;
    private final HttpServer server;
    private final Map<String, Handler> handlers = new HashMap<>();

    private ApiStandIn(int port) throws IOException {
        // The server binds to the loopback address only, so only this machine can reach it. With
        // port 0, which main passes when it gets no argument, the system picks a free port, and
        // url() reports it.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        state = new State();
        for (Routes routes : ROUTES) {
            routes.register(this);
        }
        server.createContext("/", this::serve);
    }

    public static ApiStandIn start(int port) throws IOException {
        ApiStandIn api = new ApiStandIn(port);
        api.server.start();
        api.state.log("started at " + api.url());
        return api;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Registers a handler for a method and a path relative to url(), e.g. ("GET", "v1/config"). */
    public void route(String method, String path, Handler handler) {
        handlers.put(method + " " + path, handler);
    }

    private void serve(HttpExchange ex) throws IOException {
        int status;
        Object body;
        try {
            Req r = new Req(this, ex);
            String path = ex.getRequestURI().getPath().substring(1);
            Handler h = handlers.get(ex.getRequestMethod() + " " + path);
            if (h == null && path.startsWith("files/")) {
                byte[] file = state.files.get(path.substring(6));
                h = file == null ? null : req -> file;
            }
            if (h == null) {
                throw new Halt(404, "not found");
            }
            body = h.handle(r);
            status = r.status;
        } catch (Halt halt) {
            status = halt.code;
            body = State.map("status", 0, "message", halt.getMessage());
        } catch (Exception e) {
            status = 500;
            body = State.map("status", 0, "message", String.valueOf(e));
        }
        state.log(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status);
        byte[] out = body instanceof byte[] ? (byte[]) body : GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", body instanceof byte[] ? "application/octet-stream" : "application/json; charset=utf-8");
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** Ends a request with a status code and {"status":0,"message":...}. */
    public static final class Halt extends RuntimeException {
        public final int code;

        public Halt(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A parsed request: query, form and multipart fields in one map. */
    public static final class Req {
        public final State state;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public final Map<String, String> fileNames = new LinkedHashMap<>();
        public int status = 200;

        Req(ApiStandIn api, HttpExchange ex) throws IOException {
            state = api.state;
            parseForm(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            } else if (type.startsWith("multipart/")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9));
            }
        }

        /** The parameter, or "" when absent. */
        public String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        public int i(String name, int def) {
            try {
                return Integer.parseInt(p(name));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The signed-in user, null for a guest (no uuid and no api_token); 401 for an unknown session. */
        public Map<String, Object> user() {
            if (p("uuid").isEmpty() && p("api_token").isEmpty()) {
                return null;
            }
            Map<String, Object> user = state.session(p("uuid"), p("api_token"));
            if (user == null || Boolean.TRUE.equals(user.get("blocked"))) {
                throw new Halt(401, "unauthorized");
            }
            return user;
        }

        /** The signed-in user; 401 for a guest too. */
        public Map<String, Object> needUser() {
            Map<String, Object> user = user();
            if (user == null) {
                throw new Halt(401, "unauthorized");
            }
            return user;
        }

        private void parseForm(String s) {
            if (s == null || s.isEmpty()) {
                return;
            }
            for (String pair : s.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                params.putIfAbsent(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        private void parseMultipart(byte[] body, String boundary) {
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split("--" + boundary.replace("\"", ""))) {
                int headEnd = part.indexOf("\r\n\r\n");
                if (headEnd < 0) {
                    continue;
                }
                String head = part.substring(0, headEnd);
                String data = part.substring(headEnd + 4, Math.max(headEnd + 4, part.length() - 2));
                String name = attr(head, "name");
                String file = attr(head, "filename");
                byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
                if (file != null) {
                    files.put(name, bytes);
                    fileNames.put(name, file);
                } else if (name != null) {
                    params.put(name, new String(bytes, StandardCharsets.UTF_8));
                }
            }
        }

        private static String attr(String head, String key) {
            int at = head.indexOf(" " + key + "=\"");
            if (at < 0) {
                at = head.indexOf(";" + key + "=\"");
            }
            if (at < 0) {
                return null;
            }
            int from = at + key.length() + 3;
            return head.substring(from, head.indexOf('"', from));
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }

    public static void main(String[] args) throws IOException {
        ApiStandIn api = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(api.url());
    }
}
