// Stand-in for the app's backend (the portal's PublicIF login/version calls and the LIMS server API
// under the returned ifurl, plus its file download bases). It answers from in-memory records seeded
// from seed.json. The app reaches it through the JVM's HTTP proxy setting, so requests arrive in
// absolute form (POST http://portal.example/PublicIF/login) and are routed by the URI's path.
package cn.evbetro.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class StubServer {
    /** Path under which every relative API path lives; OrgResp.ifurl points here. */
    static final String API = "/api/";
    private static final Gson GSON = new Gson();

    /** One endpoint: returns the reply's data (or null) or throws a Refusal. */
    interface Handler {
        JsonElement handle(Req r);
    }

    private final HttpServer http;
    private final Store store = new Store();
    private final Map<String, Handler> routes = new HashMap<>();

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        AccountHandlers.register(this, store);
        TaskHandlers.register(this, store);
        PointHandlers.register(this, store);
        LabelHandlers.register(this, store);
        DeviceHandlers.register(this, store);
        FleetHandlers.register(this, store);
        SamplerHandlers.register(this, store);
        http.start();
    }

    /** Starts a server on the port (0 = any free port) with the seed records loaded. */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Drops every change, upload and sign-in: the records are the seed's again. */
    public void reset() {
        synchronized (store) {
            store.load();
        }
    }

    /** Points this JVM's plain-HTTP traffic (OkHttp follows the platform proxy) at the server. */
    public static void useAsProxy(int port) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Stub server on 127.0.0.1:" + s.port() + " (use it as the HTTP proxy)");
    }

    /** Registers a path relative to ifurl, e.g. "task/list". */
    void api(String path, Handler h) {
        routes.put(API + path, h);
    }

    /** Registers a full path, e.g. "/PublicIF/login". */
    void route(String path, Handler h) {
        routes.put(path, h);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Handler h = routes.get(path);
            if (h == null) {
                byte[] file;
                synchronized (store) {
                    file = store.file(path.substring(1));
                }
                if (file != null) {
                    send(ex, 200, contentType(path), file);
                } else {
                    send(ex, 404, "text/plain", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            Req r = new Req(store, ex.getRequestHeaders().getFirst("token"));
            r.parse(ex.getRequestURI().getRawQuery(), ex.getRequestHeaders().getFirst("Content-Type"), readAll(ex.getRequestBody()));
            JsonObject out = new JsonObject();
            synchronized (store) {
                try {
                    JsonElement data = h.handle(r);
                    out.addProperty("code", 1);
                    out.addProperty("msg", r.msg);
                    if (data != null) {
                        out.add("data", data);
                    }
                    r.top.entrySet().forEach(e -> out.add(e.getKey(), e.getValue()));
                } catch (Refusal e) {
                    out.addProperty("code", 0);
                    out.addProperty("msg", e.getMessage());
                }
            }
            send(ex, 200, "application/json;charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static String contentType(String path) {
        String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "pdf": return "application/pdf";
            case "txt": return "text/plain;charset=utf-8";
            case "mp4": return "video/mp4";
            case "amr": case "mp3": case "aac": case "m4a": return "audio/" + ext;
            default: return "application/octet-stream";
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
