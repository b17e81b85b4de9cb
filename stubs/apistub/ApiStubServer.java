/* Stand-in for the app's API server (not available): a loopback HTTP server answering the routes of
 * the app's Retrofit interfaces from state kept in memory. JDK HttpServer + Gson only. */
package apistub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/** Starts the server, turns each exchange into a {@link Req}, and writes what the {@link Router} answers. */
public final class ApiStubServer {
    private final HttpServer http;
    private final Router router;
    private final String baseUrl;
    private final Function<String, String[]> users;

    private ApiStubServer(HttpServer http) {
        this.http = http;
        this.baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        Store store = new Store(baseUrl);
        this.router = new Router(store);
        this.users = ImBridge.users(store);
        LoginRoutes.register(router, store);
        UserRoutes.register(router, store);
        ConfigRoutes.register(router, store);
        RoomRoutes.register(router, store);
        GiftRoutes.register(router, store);
        HomeRoutes.register(router, store);
        FeedRoutes.register(router, store);
        FamilyRoutes.register(router, store);
        RankRoutes.register(router, store);
        PayRoutes.register(router, store);
        QiNiuTokenRoutes.register(router, store);
        // RoomImApi declares no path of its own: its seven paths are answered by the handlers above.
    }

    /** Binds 127.0.0.1 on the given port (0 = any free port) and starts serving. */
    public static ApiStubServer start(int port) {
        System.setProperty("java.awt.headless", "true");
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            ApiStubServer s = new ApiStubServer(http);
            http.createContext("/", s::serve);
            http.setExecutor(null); // one dispatcher thread: requests are handled one at a time
            http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1:" + port, e);
        }
    }

    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
        ImBridge.stop(users);
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        ApiStubServer s = start(port);
        System.out.println(s.baseUrl());
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            byte[] body = readAll(ex.getRequestBody());
            String ctype = header(ex, "Content-Type");
            JsonObject params = new JsonObject();
            String rawQuery = ex.getRequestURI().getRawQuery();
            if (rawQuery != null) addForm(params, rawQuery);
            if (ctype.startsWith("application/x-www-form-urlencoded")) {
                addForm(params, new String(body, StandardCharsets.UTF_8));
            } else if (body.length > 0 && !ctype.startsWith("multipart/") && looksLikeJson(body)) {
                try {
                    JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                    if (e.isJsonObject()) {
                        for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) params.add(en.getKey(), en.getValue());
                    }
                } catch (RuntimeException ignored) {
                    // not JSON: the body stays available as bytes
                }
            }
            Map<String, String> headers = new HashMap<>();
            for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
                if (!h.getValue().isEmpty()) headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
            }
            String path = ex.getRequestURI().getPath();
            Req q = new Req(ex.getRequestMethod().toUpperCase(), path, params, headers, body, ctype);
            Router.Answer a = router.dispatch(q);
            ex.getResponseHeaders().set("Content-Type", a.contentType);
            ex.sendResponseHeaders(a.status, a.bytes.length == 0 ? -1 : a.bytes.length);
            if (a.bytes.length > 0) {
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(a.bytes);
                }
            }
        } finally {
            ex.close();
        }
    }

    private static boolean looksLikeJson(byte[] body) {
        for (byte b : body) {
            if (b == ' ' || b == '\n' || b == '\r' || b == '\t') continue;
            return b == '{';
        }
        return false;
    }

    private static String header(HttpExchange ex, String name) {
        String v = ex.getRequestHeaders().getFirst(name);
        return v == null ? "" : v.toLowerCase();
    }

    private static void addForm(JsonObject params, String form) {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = decode(i < 0 ? pair : pair.substring(0, i));
            String v = i < 0 ? "" : decode(pair.substring(i + 1));
            params.add(k, new JsonPrimitive(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
