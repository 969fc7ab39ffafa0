/*
 * Stand-in for the app's REST back end, which can't be had here. A small HTTP server on the JDK's
 * com.sun.net.httpserver that answers only the paths the app calls. Its state lives in memory,
 * seeded from seed.json beside this file (on the class path as standin/seed.json), and every
 * answer is computed from that state. Answers use the app's BaseResponse shape:
 * {"code":200,"message":"...","data":...}; a refusal has another code.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;

public class StandInServer {
    /**
     * The port the app's settings files (assets/*.properties) point at, on 127.0.0.1: 18090, or the
     * build's -Dstandin.port (the build writes it into the settings it packs).
     */
    public static final int PORT = Integer.getInteger("standin.port", 18090);
    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private static StandInServer running;

    /** One request: method, path, query and form/JSON body merged into params, headers. */
    public static class Call {
        public String method;
        public String path;
        public Map<String, String> params = new LinkedHashMap<>();
        public Map<String, Object> json;
        /** The raw body (a multipart upload is left to its route). */
        public byte[] body;
        public Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

        public String param(String key) {
            String v = params.get(key);
            if (v == null && json != null && json.get(key) != null) {
                Object o = json.get(key);
                v = o instanceof Double && ((Double) o) == Math.rint((Double) o) ? String.valueOf(((Double) o).longValue()) : String.valueOf(o);
            }
            return v;
        }

        /** The caller's user id, from the token the app sends as Authorization; refused without one. */
        public String signedIn(State state) {
            String user = userId(state);
            if (user == null) {
                throw new Refusal(401, "not signed in");
            }
            return user;
        }

        /** The caller's user id, from the token the app sends as Authorization; none once the token's exp has passed. */
        public String userId(State state) {
            String token = headers.getOrDefault("Authorization", "");
            String[] parts = token.split("\\."); // a token this server made: header.payload.signature, exp in the payload
            if (parts.length == 3) {
                Map<?, ?> payload = GSON.fromJson(new String(java.util.Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8), Map.class);
                if (((Number) payload.get("exp")).longValue() < System.currentTimeMillis() / 1000) {
                    return null;
                }
            }
            return state.tokens.get(token);
        }
    }

    /** Thrown by a route to answer with a refusal. */
    public static class Refusal extends RuntimeException {
        public final int code;

        public Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** An answer sent as it is, without the BaseResponse wrapper (for programs with their own protocol, and files). */
    public static class Raw {
        final byte[] bytes;
        final String type;

        public Raw(String text) {
            this(text.getBytes(StandardCharsets.UTF_8), "text/plain; charset=utf-8");
        }

        public Raw(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }
    }

    public interface Route {
        Object answer(Call call, State state);
    }

    private final HttpServer http;
    public final State state;
    private final Map<String, Route> routes = new TreeMap<>((a, b) -> b.length() != a.length() ? b.length() - a.length() : a.compareTo(b));

    private StandInServer(int port) throws IOException {
        state = State.seed();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", this::handle);
        registerAll();
        http.start();
    }

    /** Every area's routes: each *Routes class beside this one registers its paths. */
    private void registerAll() {
        try {
            java.io.File dir = new java.io.File(StandInServer.class.getResource("StandInServer.class").toURI()).getParentFile();
            String[] names = dir.list((d, name) -> name.endsWith("Routes.class"));
            java.util.Arrays.sort(names);
            for (String name : names) {
                Class<?> routes = Class.forName("standin." + name.substring(0, name.length() - ".class".length()));
                java.lang.reflect.Method register = routes.getDeclaredMethod("register", StandInServer.class);
                register.setAccessible(true);
                register.invoke(null, this);
            }
        } catch (ReflectiveOperationException | java.net.URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Starts the server once for this process, on PORT, and gives it. While another process holds
     * the port (another test run on this machine), it waits for it, two minutes at most.
     */
    public static synchronized StandInServer start() {
        // Robolectric loads this class once per sandbox (each SDK / graphics mode) in one JVM: the
        // server of another sandbox is stopped through a JVM-wide property, so this one can bind.
        Object other = running == null ? System.getProperties().remove("standin.stop") : null;
        if (other instanceof Runnable) {
            ((Runnable) other).run();
        }
        for (int tries = 0; running == null; tries++) {
            try {
                running = new StandInServer(PORT);
                System.getProperties().put("standin.stop", (Runnable) StandInServer::stopRunning);
            } catch (java.net.BindException busy) {
                if (tries > 240) {
                    throw new IllegalStateException(busy);
                }
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return running;
    }

    private static synchronized void stopRunning() {
        if (running != null) {
            running.http.stop(0);
            running = null;
        }
    }

    /** Puts the seed state back, between tests. */
    public synchronized void reset() {
        state.reload();
    }

    /** Answers every path that starts with prefix (the longest prefix wins; a * in it stands for one path segment). */
    public void route(String prefix, Route route) {
        routes.put(prefix, route);
    }

    private void handle(HttpExchange ex) throws IOException {
        Call call = new Call();
        call.method = ex.getRequestMethod();
        call.path = ex.getRequestURI().getPath();
        ex.getRequestHeaders().forEach((k, v) -> call.headers.put(k, v.get(0)));
        parseForm(ex.getRequestURI().getRawQuery(), call.params);
        call.body = ex.getRequestBody().readAllBytes();
        String body = new String(call.body, StandardCharsets.UTF_8);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (body.startsWith("{")) {
            call.json = GSON.fromJson(body, new TypeToken<Map<String, Object>>() { }.getType());
        } else if (type == null || type.contains("form") && !type.contains("multipart")) {
            parseForm(body, call.params);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        int status = 200;
        Route route = null;
        for (Map.Entry<String, Route> r : routes.entrySet()) {
            if (call.path.startsWith(r.getKey()) || r.getKey().contains("*") && call.path.matches(("\\Q" + r.getKey() + "\\E").replace("*", "\\E[^/]+\\Q") + ".*")) {
                route = r.getValue();
                break;
            }
        }
        try {
            if (route == null) {
                status = 404;
                throw new Refusal(404, "no such path " + call.path);
            }
            Object data;
            synchronized (state) {
                data = route.answer(call, state);
            }
            answer.put("code", 200);
            answer.put("message", "ok");
            answer.put("data", data);
        } catch (Refusal r) {
            answer.put("code", r.code);
            answer.put("message", r.getMessage());
            answer.put("data", null);
        }
        Object data = answer.get("data");
        byte[] out = data instanceof Raw ? ((Raw) data).bytes : GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", data instanceof Raw ? ((Raw) data).type : "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        in.transferTo(buf);
        return buf.toString(StandardCharsets.UTF_8);
    }

    /** The server's state: tables of rows (maps), seeded from seed.json. */
    public static class State {
        public Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
        public Map<String, String> tokens = new LinkedHashMap<>();
        /**
         * The files it holds, by file id: seeded as text ("<fileId>/<name>" the files of a package,
         * served as a zip), uploaded as their bytes.
         */
        public Map<String, Object> files = new LinkedHashMap<>();

        static State seed() {
            State s = new State();
            s.reload();
            return s;
        }

        /** Loads seed.json and every seed-<area>.json beside it; their tables and tokens add up. */
        void reload() {
            tables = new LinkedHashMap<>();
            tokens = new LinkedHashMap<>();
            files = new LinkedHashMap<>();
            try {
                java.io.File dir = new java.io.File(StandInServer.class.getResource("/standin/seed.json").toURI()).getParentFile();
                java.io.File[] seeds = dir.listFiles((d, name) -> name.matches("seed(-[\\w-]+)?\\.json"));
                java.util.Arrays.sort(seeds);
                for (java.io.File file : seeds) {
                    try (InputStream in = new java.io.FileInputStream(file)) {
                        // Addresses in the seed name the default port; they follow the port in use.
                        String seed = read(in).replace("127.0.0.1:18090", "127.0.0.1:" + PORT);
                        State seeded = GSON.fromJson(seed, State.class);
                        if (seeded.tables != null) {
                            seeded.tables.forEach((name, rows) -> table(name).addAll(rows));
                        }
                        if (seeded.tokens != null) {
                            tokens.putAll(seeded.tokens);
                        }
                        if (seeded.files != null) {
                            files.putAll(seeded.files);
                        }
                    }
                }
            } catch (IOException | java.net.URISyntaxException e) {
                throw new IllegalStateException(e);
            }
        }

        public List<Map<String, Object>> table(String name) {
            return tables.computeIfAbsent(name, k -> new java.util.ArrayList<>());
        }

        /** The first row of a table whose field equals value, or null. */
        public Map<String, Object> find(String table, String field, Object value) {
            for (Map<String, Object> row : table(table)) {
                if (value != null && String.valueOf(value).equals(str(row.get(field)))) {
                    return row;
                }
            }
            return null;
        }

        /** A number read from JSON prints without its ".0". */
        public static String str(Object o) {
            if (o instanceof Double && ((Double) o) == Math.rint((Double) o)) {
                return String.valueOf(((Double) o).longValue());
            }
            return o == null ? null : String.valueOf(o);
        }
    }

    /** Runs the server on its own, for the start command or by hand. */
    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("stand-in server on http://127.0.0.1:" + PORT);
        Thread.currentThread().join();
    }
}
