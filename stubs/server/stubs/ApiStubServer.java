package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

/**
 * Stand-in for the app's HTTP API: a small server on loopback. It holds the answers in
 * stubs/data/*.json ({"GET /path/{var}": answer, ...}, a part a file), stores what is posted and
 * answers from what it holds. A part whose paths need more than that registers handlers in a
 * class of stubs.paths named in PATHS. start() sets the system property api.stub.url, which the
 * app's ApiHosts reads.
 */
public final class ApiStubServer {
    /** Handler classes of the parts: each has a static register(ApiStubServer). */
    private static final String[] PATHS = {"stubs.paths.MomenthomePaths", "stubs.paths.MomentPaths", "stubs.paths.QuestionsPaths", "stubs.paths.ImkefuPaths", "stubs.paths.UnnamedPaths", "stubs.paths.CoursePaths", "stubs.paths.PenPaths", "stubs.paths.EbookPaths", "stubs.paths.SnmanagePaths", "stubs.paths.PayPaths", "stubs.paths.LecturesPaths", "stubs.paths.VideoPaths", "stubs.paths.GwyPaths", "stubs.paths.VipPaths", "stubs.paths.AccountPaths"};

    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> vars;
        public final Map<String, String> query;
        public final String body;
        /** The HTTP status of the reply: a handler sets another to refuse the call. */
        public int status = 200;
        /** The media type of the reply: a handler that answers other than JSON sets its own. */
        public String contentType = "application/json";

        Request(String method, String path, Map<String, String> vars, Map<String, String> query, String body) {
            this.method = method;
            this.path = path;
            this.vars = vars;
            this.query = query;
            this.body = body;
        }

        /** Form or query parameters, then the fields of a JSON body. */
        public String param(String name) {
            if (query.containsKey(name)) {
                return query.get(name);
            }
            Map<String, String> form = parseQuery(body);
            if (form.containsKey(name)) {
                return form.get(name);
            }
            try {
                JsonElement e = JsonParser.parseString(body).getAsJsonObject().get(name);
                return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
            } catch (RuntimeException notJson) {
                return null;
            }
        }
    }

    private static ApiStubServer running;

    private final Map<String, Function<Request, String>> handlers = new LinkedHashMap<>();
    private final Map<String, JsonElement> held = new ConcurrentHashMap<>();
    /** Every body posted, by "METHOD path", oldest first. */
    public final Map<String, List<String>> posted = new ConcurrentHashMap<>();
    /** The query (a form sent in the URL) of every request posted, by "METHOD path", oldest first. */
    public final Map<String, List<Map<String, String>>> postedQueries = new ConcurrentHashMap<>();
    private HttpServer server;

    /**
     * Starts the server (once for each test class loader) and points the app at it: a test with its
     * own Robolectric configuration runs in another class loader with its own server.
     */
    public static synchronized String start() {
        if (running == null) {
            running = new ApiStubServer();
            running.listen(0);
        }
        String url = "http://127.0.0.1:" + running.server.getAddress().getPort();
        System.setProperty("api.stub.url", url);
        return url;
    }

    public static synchronized ApiStubServer get() {
        start();
        return running;
    }

    private void listen(int port) {
        load(new File("stubs/data"));
        for (String name : PATHS) {
            try {
                Class.forName(name).getMethod("register", ApiStubServer.class).invoke(null, this);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(name, e);
            }
        }
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.createContext("/", this::serve);
        server.start();
    }

    private void load(File dir) {
        File[] files = dir.listFiles((d, n) -> n.endsWith(".json"));
        if (files == null) {
            return;
        }
        for (File f : files) {
            try {
                JsonObject o = JsonParser.parseString(Files.readString(f.toPath())).getAsJsonObject();
                o.entrySet().forEach(e -> held.put(e.getKey(), e.getValue()));
            } catch (IOException e) {
                throw new IllegalStateException(f.getPath(), e);
            }
        }
    }

    /** Registers a handler for "METHOD /path/{var}"; it answers the body of the reply. */
    public void handle(String key, Function<Request, String> handler) {
        handlers.put(key, handler);
    }

    /** Sets what the server holds for "METHOD /path/{var}". */
    public void hold(String key, String json) {
        held.put(key, JsonParser.parseString(json));
    }

    /** The reply of a call that succeeded (code 1) with its data, as the handlers answer it. */
    public static String ok(JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 1);
        reply.addProperty("msg", "");
        reply.add("data", data);
        return reply.toString();
    }

    /** The items from start, len of them (all without len), with the count of all of them. */
    public static String page(JsonArray all, Request r) {
        int start = r.param("start") != null ? Integer.parseInt(r.param("start")) : 0;
        long end = r.param("len") != null ? start + Long.parseLong(r.param("len")) : all.size();
        JsonArray page = new JsonArray();
        for (int i = start; i < all.size() && i < end; i++) {
            page.add(all.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 1);
        answer.addProperty("msg", "");
        answer.addProperty("total", all.size());
        answer.add("data", page);
        return answer.toString();
    }

    /** The items from the index on, at most max of them. */
    public static JsonArray slice(JsonArray all, int from, int max) {
        JsonArray page = new JsonArray();
        for (int i = from; i < all.size() && page.size() < max; i++) {
            page.add(all.get(i));
        }
        return page;
    }

    /** The first item of the array whose field holds the value, or null. */
    public static JsonObject itemWith(JsonElement array, String field, String value) {
        for (JsonElement item : array.getAsJsonArray()) {
            if (item.getAsJsonObject().get(field).getAsString().equals(value)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    /** What the server holds for "METHOD /path/{var}", or null: a handler may change it in place. */
    public JsonElement held(String key) {
        return held.get(key);
    }

    private void serve(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
        String reply = null;
        int status = 200;
        String contentType = "application/json";
        Map<String, String> vars = new LinkedHashMap<>();
        Function<Request, String> handler = find(handlers, method, path, vars);
        if (handler != null) {
            Request request = new Request(method, path, vars, query, body);
            reply = handler.apply(request);
            status = request.status;
            contentType = request.contentType;
        } else {
            JsonElement answer = find(held, method, path, vars);
            if (answer != null) {
                reply = answer.toString();
            }
        }
        if (!method.equals("GET")) {
            posted.computeIfAbsent(method + " " + path, k -> new ArrayList<>()).add(body);
            postedQueries.computeIfAbsent(method + " " + path, k -> new ArrayList<>()).add(query);
            if (reply == null) {
                reply = "{\"code\":1,\"msg\":\"\",\"data\":null}";
            }
        }
        if (reply == null) {
            status = 404;
            reply = "{\"code\":404,\"msg\":\"not found\"}";
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", contentType + "; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Exact "METHOD path" first, then the first pattern whose {var} segments match. */
    private static <T> T find(Map<String, T> map, String method, String path, Map<String, String> vars) {
        T exact = map.get(method + " " + path);
        if (exact != null) {
            return exact;
        }
        String[] parts = path.split("/");
        for (Map.Entry<String, T> e : map.entrySet()) {
            String[] key = e.getKey().split(" ", 2);
            if (key.length < 2 || !key[0].equals(method)) {
                continue;
            }
            String[] pattern = key[1].split("/");
            if (pattern.length != parts.length) {
                continue;
            }
            Map<String, String> found = new LinkedHashMap<>();
            boolean match = true;
            for (int i = 0; i < parts.length && match; i++) {
                if (pattern[i].startsWith("{") && pattern[i].endsWith("}")) {
                    found.put(pattern[i].substring(1, pattern[i].length() - 1), parts[i]);
                } else {
                    match = pattern[i].equals(parts[i]);
                }
            }
            if (match) {
                vars.putAll(found);
                return e.getValue();
            }
        }
        return null;
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty() || raw.startsWith("{") || raw.startsWith("[")) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }
}
