/* Stand-in for the app's API server: the one place for routing (method + path -> handler) and for
 * the {"code","msg","data"} envelope. */
package apistub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

final class Router {
    /** Code the app reads as "login expired". */
    static final int LOGIN_EXPIRED = 1001001001;
    /** Code the gift dialog reads as "not enough coins, go recharge". */
    static final int NO_BALANCE = 1005002;
    static final int REFUSED = 1000001;

    interface Handler {
        Object handle(Req q);
    }

    /** Thrown by a handler to answer an error envelope. */
    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A handler answer sent as it is, outside the envelope (served files). */
    static final class Raw {
        final byte[] bytes;
        final String contentType;

        Raw(byte[] bytes, String contentType) {
            this.bytes = bytes;
            this.contentType = contentType;
        }
    }

    static final class Answer {
        final int status;
        final String contentType;
        final byte[] bytes;

        Answer(int status, String contentType, byte[] bytes) {
            this.status = status;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private static final class Route {
        final boolean needsLogin;
        final Handler handler;

        Route(boolean needsLogin, Handler handler) {
            this.needsLogin = needsLogin;
            this.handler = handler;
        }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Route> prefixes = new LinkedHashMap<>();
    private final Store store;

    Router(Store store) {
        this.store = store;
    }

    /** A POST route that needs a logged-in user. */
    void post(String path, Handler h) {
        add("POST", path, true, h);
    }

    /** A POST route open without a login. */
    void postOpen(String path, Handler h) {
        add("POST", path, false, h);
    }

    void get(String path, Handler h) {
        add("GET", path, true, h);
    }

    void getOpen(String path, Handler h) {
        add("GET", path, false, h);
    }

    /** An open GET route for every path under prefix (prefix ends with '/'). */
    void getPrefix(String prefix, Handler h) {
        prefixes.put("GET " + strip(prefix), new Route(false, h));
    }

    private void add(String method, String path, boolean login, Handler h) {
        String key = method + " " + strip(path);
        if (routes.put(key, new Route(login, h)) != null) throw new IllegalStateException("twice: " + key);
    }

    private static String strip(String p) {
        while (p.startsWith("/")) p = p.substring(1);
        return p;
    }

    Answer dispatch(Req q) {
        String key = q.method + " " + strip(q.path);
        Route r = routes.get(key);
        if (r == null) {
            for (Map.Entry<String, Route> e : prefixes.entrySet()) {
                if (key.startsWith(e.getKey())) r = e.getValue();
            }
        }
        if (r == null) return envelope(404, 404, "no route: " + q.method + " " + q.path, null);
        synchronized (store) {
            q.me = store.userByToken(q.token());
            if (r.needsLogin && q.me == null) return envelope(200, LOGIN_EXPIRED, "登录已过期，请重新登录", null);
            try {
                Object data = r.handler.handle(q);
                if (data instanceof Raw) {
                    Raw raw = (Raw) data;
                    return new Answer(200, raw.contentType, raw.bytes);
                }
                return envelope(200, 0, "", data);
            } catch (ApiError e) {
                return envelope(200, e.code, e.getMessage(), null);
            } catch (RuntimeException e) {
                e.printStackTrace();
                return envelope(500, 500, "server error: " + e, null);
            }
        }
    }

    private Answer envelope(int status, int code, String msg, Object data) {
        Map<String, Object> env = new LinkedHashMap<>();
        env.put("code", code);
        env.put("msg", msg == null ? "" : msg);
        env.put("data", data);
        byte[] bytes = gson.toJson(env).getBytes(StandardCharsets.UTF_8);
        return new Answer(status, "application/json; charset=utf-8", bytes);
    }
}
