// Stand-in for the app's backend server (which can't be had): a small HTTP server on 127.0.0.1 that answers the
// operations the app sends, each answer computed from the request and this server's own state (seeded from
// stubs/server/data.json), plus the special-car socket on the next port.
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class StandInServer {
    /** An operation: answers a request body with a reply body, or throws Fault. */
    public interface Op {
        JsonObject run(JsonObject body) throws Fault;
    }

    /** A refusal with the error code and message the app shows. */
    public static class Fault extends Exception {
        final String code;

        public Fault(String code, String info) {
            super(info);
            this.code = code;
        }
    }

    public Store store;
    /** What the server writes to its own log: the SMS codes it sends, among others. */
    public final List<String> log = Collections.synchronizedList(new ArrayList<String>());
    final Map<String, Op> services = new HashMap<>();
    final Map<String, Op> paths = new HashMap<>();
    private HttpServer http;
    /** The special-car socket's listener: it outlives reset(), which builds a new Special. */
    volatile ServerSocket listening;
    Accounts accounts;
    Stations stations;
    Orders orders;
    /** settle(tradeno): the payment provider confirms a trade. */
    public Payments payments;
    /** approve(applyId): the company approves an application. */
    public Official official;
    /** accept/arrive/startTrip/endTrip: the driver's acts. */
    public Special special;

    public StandInServer() throws IOException {
        init();
    }

    private void init() throws IOException {
        store = new Store();
        accounts = new Accounts(this);
        stations = new Stations(this);
        orders = new Orders(this);
        payments = new Payments(this);
        new Messages(this);
        official = new Official(this);
        special = new Special(this);
    }

    /** Starts on 127.0.0.1 at the given port (0: any free port). */
    public StandInServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        special.listen(port() + 1);
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The value of the app's server setting (system property smp.server) that points the app here. */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    /** Back to the seeded state: a new store, no sessions, an empty log (tests start each case here). */
    public synchronized void reset() throws IOException {
        special.close();
        services.clear();
        paths.clear();
        log.clear();
        init();
        if (http != null) special.listen(port() + 1);
    }

    public void stop() {
        http.stop(0);
        special.stop();
    }

    public void log(String line) {
        log.add(line);
        System.out.println("[server] " + line);
    }

    /** An envelope service, dispatched on header.service. */
    public void service(String name, Op op) {
        services.put(name, op);
    }

    /** A flat-JSON path. */
    public void path(String path, Op op) {
        paths.put(path, op);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] in = readAll(ex.getRequestBody());
        String reply;
        String type = "application/json; charset=utf-8";
        try {
            if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", store.image(path.substring(5)));
                return;
            }
            if ("GET".equals(ex.getRequestMethod())) {
                type = "text/html; charset=utf-8";
                reply = "<html><body><h1>" + path + "</h1></body></html>";
            } else if (String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).startsWith("multipart/form-data")) {
                reply = answer(b -> upload(in, ex.getRequestHeaders().getFirst("Content-Type")), new JsonObject());
            } else if (paths.containsKey(path)) {
                reply = answer(paths.get(path), parse(in));
            } else {
                JsonObject env = parse(in);
                JsonObject header = env.has("header") ? env.getAsJsonObject("header") : new JsonObject();
                String name = header.has("service") ? header.get("service").getAsString() : path;
                Op op = services.get(path.endsWith("/special") ? "special/" + name : name);
                JsonObject body = env.has("body") && env.get("body").isJsonObject() ? env.getAsJsonObject("body") : new JsonObject();
                reply = op == null ? envelope("1010", "unknown service " + name, new JsonObject()) : answer(op, body);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = envelope("9999", String.valueOf(e), new JsonObject());
        }
        send(ex, 200, type, reply.getBytes(StandardCharsets.UTF_8));
    }

    private String answer(Op op, JsonObject body) {
        try {
            JsonObject out;
            synchronized (store) {
                out = op.run(body);
            }
            return envelope("1000", "成功", out == null ? new JsonObject() : out);
        } catch (Fault f) {
            return envelope(f.code, f.getMessage(), new JsonObject());
        }
    }

    /** A multipart upload: the file part is kept and served at /img/<name>. */
    private JsonObject upload(byte[] in, String type) throws Fault {
        String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String text = new String(in, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0 || !part.substring(0, head).contains("filename=")) continue;
            String file = part.substring(0, head).replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1").replaceAll("[^A-Za-z0-9._-]", "");
            byte[] data = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length()).getBytes(StandardCharsets.ISO_8859_1);
            String name = store.newId() + "_" + (file.isEmpty() ? "upload.jpg" : file);
            store.putImage(name, data);
            log("upload " + name + " " + data.length + " bytes");
            JsonObject body = new JsonObject();
            body.addProperty("imageurl", url() + "/img/" + name);
            return body;
        }
        throw new Fault("1001", "没有上传的文件");
    }

    static String envelope(String code, String info, JsonObject body) {
        JsonObject header = new JsonObject();
        header.addProperty("errorcode", code);
        header.addProperty("errorinfo", info);
        JsonObject env = new JsonObject();
        env.add("header", header);
        env.add("body", body);
        return env.toString();
    }

    private static JsonObject parse(byte[] in) {
        String s = new String(in, StandardCharsets.UTF_8).trim();
        if (s.isEmpty()) return new JsonObject();
        JsonElement e = JsonParser.parseString(s);
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data);
        }
    }

    /** Starts the server alone, e.g. for a user: java standin.server.StandInServer [port] */
    public static void main(String[] args) throws IOException {
        StandInServer s = new StandInServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("server stand-in at " + s.url());
    }
}
