/*
 * Stand-in for the school's back-end servers, which can't be had here: one small HTTP server
 * (the JDK's com.sun.net.httpserver) on 127.0.0.1 that answers the app's requests.
 * Each host setting of the app (res/values/strings.xml, assets/initFrame.xml) points at
 * http://127.0.0.1:PORT/<prefix>/, so the first path segment tells the hosts apart.
 * Its state is the seed data file (stubs/server/seed.json) loaded at start and kept in memory,
 * with the pictures in stubs/server/files served under /files/<name>:
 * logins check the credentials, lists filter and page by the parameters sent, posts add records,
 * deletes remove them. The areas (one class each) register their endpoints in AREAS.
 *
 * Run alone: java -cp <test classpath> backend.Backend [port]
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public final class Backend {

    /** The port the app's settings name. */
    public static final int PORT = 18080;

    /** One handler an endpoint: gets the request, returns the reply (bytes or a String as they are, anything else as JSON). */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** An area of the back end registers its endpoints. */
    public interface Area {
        void register(Backend backend);
    }

    private static final Area[] AREAS = {
            new AccountArea(),
            new HomeArea(),
            new SsoArea(),
            new OneCardArea(),
            new LostFoundArea(),
            new FleaMarketArea(),
            new ClubArea(),
            new MailboxArea(),
            new TargetArea(),
            new TeachingArea(),
            new CanteenArea(),
            new NewsArea(),
            new ScoreArea(),
            new FeeArea(),
            new CardArea(),
            new AttendanceArea(),
            new EtiquetteArea(),
    };

    private static Backend running;

    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final Map<String, Handler> routes = new HashMap<>();
    private final JsonObject data;
    private final Map<String, byte[]> files = new HashMap<>();
    private HttpServer server;
    private int port;

    private Backend(JsonObject seed) {
        this.data = seed;
        for (Area area : AREAS) {
            area.register(this);
        }
    }

    /** Starts the server once (tests and the start call it); later calls return the running one. */
    public static synchronized Backend ensureStarted() throws IOException {
        if (running == null) {
            running = start(PORT, new File(System.getProperty("backend.seed", "stubs/server/seed.json")));
        }
        return running;
    }

    public static Backend start(int port, File seedFile) throws IOException {
        String text = new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8);
        Backend backend = new Backend(JsonParser.parseString(text).getAsJsonObject());
        // the pictures the seed names (/files/<name>) ship in the folder files beside the seed
        File[] shipped = new File(seedFile.getAbsoluteFile().getParentFile(), "files").listFiles();
        for (int i = 0; shipped != null && i < shipped.length; i++) {
            backend.putFile(shipped[i].getName(), Files.readAllBytes(shipped[i].toPath()));
        }
        backend.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        backend.server.createContext("/", backend::serve);
        backend.server.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        backend.server.start();
        backend.port = backend.server.getAddress().getPort();
        return backend;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        start(port, new File(System.getProperty("backend.seed", "stubs/server/seed.json")));
        System.out.println("backend stand-in listening on http://127.0.0.1:" + port + "/");
    }

    public void stop() {
        server.stop(0);
        synchronized (Backend.class) {
            if (running == this) {
                running = null;
            }
        }
    }

    public int port() {
        return port;
    }

    /** Registers an endpoint: prefix is the host's path segment, path the rest (e.g. "tour", "UserValidation.ashx"). */
    public void on(String prefix, String path, Handler handler) {
        routes.put(prefix + "/" + path, handler);
    }

    /** Registers one action (doType) of an endpoint that several actions share. */
    public void on(String prefix, String path, String action, Handler handler) {
        routes.put(prefix + "/" + path + "#" + action, handler);
    }

    // ---- the state ---------------------------------------------------------------------------

    /** A table of the seed data (created empty when missing); its rows are JSON objects. */
    public synchronized JsonArray table(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** The rows of a table whose field equals the value (as text). */
    public synchronized List<JsonObject> rows(String table, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (value == null || value.equals(text(row, field))) {
                out.add(row);
            }
        }
        return out;
    }

    /** The first row whose field equals the value, or null. */
    public synchronized JsonObject row(String table, String field, String value) {
        List<JsonObject> found = rows(table, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Adds a row, giving it the next number in its id field when it has none. */
    public synchronized JsonObject insert(String table, String idField, JsonObject row) {
        if (idField != null && !row.has(idField)) {
            int max = 0;
            for (JsonElement e : table(table)) {
                try {
                    max = Math.max(max, Integer.parseInt(text(e.getAsJsonObject(), idField)));
                } catch (NumberFormatException ignored) {
                    // ids that aren't numbers don't count
                }
            }
            row.addProperty(idField, String.valueOf(max + 1));
        }
        table(table).add(row);
        return row;
    }

    /** Removes the rows whose field equals the value; returns how many went. */
    public synchronized int delete(String table, String field, String value) {
        JsonArray rows = table(table);
        int removed = 0;
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (value != null && value.equals(text(rows.get(i).getAsJsonObject(), field))) {
                rows.remove(i);
                removed++;
            }
        }
        return removed;
    }

    /** A field of a row as text ("" when missing or null). */
    public static String text(JsonObject row, String field) {
        JsonElement e = row.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** One page (1-based) of a list. */
    public static <T> List<T> page(List<T> all, int page, int size) {
        if (size <= 0) {
            return all;
        }
        int from = Math.max(0, (Math.max(page, 1) - 1) * size);
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
    }

    /** A JSON object from key/value pairs. */
    public static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            o.add((String) keyValues[i], GSON.toJsonTree(keyValues[i + 1]));
        }
        return o;
    }

    /** A stored file (uploads), served back under /files/<name>. */
    public synchronized void putFile(String name, byte[] content) {
        files.put(name, content);
    }

    public String fileUrl(String name) {
        return "http://127.0.0.1:" + port + "/files/" + name;
    }

    // ---- HTTP --------------------------------------------------------------------------------

    /** A request: its host prefix, path, action and parameters (query, form and multipart fields alike). */
    public static final class Req {
        public final String method;
        public final String prefix;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public final Map<String, String> fileNames = new LinkedHashMap<>();

        Req(String method, String prefix, String path) {
            this.method = method;
            this.prefix = prefix;
            this.path = path;
        }

        /** A parameter, matched without regard to case ("" when missing). */
        public String p(String name) {
            String v = params.get(name);
            if (v == null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    if (e.getKey().equalsIgnoreCase(name)) {
                        v = e.getValue();
                        break;
                    }
                }
            }
            return v == null ? "" : v;
        }

        public int i(String name, int fallback) {
            try {
                return Integer.parseInt(p(name).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** The handler's action: doType, DoType or dotype, trimmed. */
        public String action() {
            return p("doType").trim();
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String full = ex.getRequestURI().getRawPath();
            String rest = full.startsWith("/") ? full.substring(1) : full;
            int slash = rest.indexOf('/');
            String prefix = slash < 0 ? rest : rest.substring(0, slash);
            String path = slash < 0 ? "" : URLDecoder.decode(rest.substring(slash + 1), "UTF-8");
            if ("files".equals(prefix)) {
                byte[] content;
                synchronized (this) {
                    content = files.get(path);
                }
                send(ex, content == null ? 404 : 200, content == null ? new byte[0] : content, "application/octet-stream");
                return;
            }
            Req req = new Req(ex.getRequestMethod(), prefix, path);
            parseQuery(ex.getRequestURI().getRawQuery(), req.params);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type, req);
            } else if (body.length > 0) {
                parseQuery(new String(body, StandardCharsets.UTF_8), req.params);
            }
            Handler handler = routes.get(prefix + "/" + path + "#" + req.action());
            if (handler == null) {
                handler = routes.get(prefix + "/" + path);
            }
            if (handler == null) {
                send(ex, 404, ("no such endpoint: " + prefix + "/" + path).getBytes(StandardCharsets.UTF_8), "text/plain");
                return;
            }
            Object reply = handler.handle(req);
            if (reply instanceof byte[]) {
                send(ex, 200, (byte[]) reply, "application/octet-stream");
                return;
            }
            String text = reply instanceof String ? (String) reply : GSON.toJson(reply);
            send(ex, 200, text.getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        } catch (Exception e) {
            send(ex, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    private static void send(HttpExchange ex, int status, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseQuery(String query, Map<String, String> into) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(key, value);
        }
    }

    private static void parseMultipart(byte[] body, String type, Req req) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "").trim();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            String head = part.substring(0, headEnd);
            String content = part.substring(headEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = attribute(head, "name");
            String fileName = attribute(head, "filename");
            if (name == null) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (fileName != null) {
                req.files.put(name, bytes);
                req.fileNames.put(name, fileName);
            } else {
                req.params.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String head, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }
}
