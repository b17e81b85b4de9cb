/* Stand-in for the app's API server: one request, its parameters (JSON body, query or form, merged)
 * and the logged-in user its token names. */
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Req {
    final String method;
    final String path;
    final JsonObject params;
    final Map<String, String> headers;
    final byte[] body;
    final String contentType;
    /** Set by the router: the user of the token, or null. */
    Store.User me;

    Req(String method, String path, JsonObject params, Map<String, String> headers, byte[] body, String contentType) {
        this.method = method;
        this.path = path;
        this.params = params;
        this.headers = headers;
        this.body = body;
        this.contentType = contentType;
    }

    /** The Authorization header: the access token the login answer gave (a "Bearer " prefix is allowed). */
    String token() {
        String t = header("authorization").trim();
        if (t.regionMatches(true, 0, "Bearer ", 0, 7)) t = t.substring(7).trim();
        return t;
    }

    String header(String name) {
        String v = headers.get(name.toLowerCase());
        return v == null ? "" : v;
    }

    Store.User me() {
        return me;
    }

    boolean has(String key) {
        JsonElement e = params.get(key);
        return e != null && !e.isJsonNull();
    }

    /** The first of the keys present, as text; "" when none is. */
    String str(String... keys) {
        for (String k : keys) {
            JsonElement e = params.get(k);
            if (e == null || e.isJsonNull()) continue;
            if (e.isJsonPrimitive()) return e.getAsString().trim();
            return e.toString();
        }
        return "";
    }

    long lng(String key, long def) {
        String s = str(key);
        if (s.isEmpty()) return def;
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(s);
            } catch (NumberFormatException e2) {
                return def;
            }
        }
    }

    int num(String key, int def) {
        return (int) lng(key, def);
    }

    boolean bool(String key, boolean def) {
        String s = str(key);
        if (s.isEmpty()) return def;
        return "true".equalsIgnoreCase(s) || "1".equals(s);
    }

    /** A user/room/family id from the first key present: digits only (a display prefix such as "pc" is dropped); 0 when absent. */
    long id(String... keys) {
        String s = str(keys).replaceAll("[^0-9]", "");
        if (s.isEmpty()) return 0;
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A list parameter: a JSON array, or one text split on commas. */
    List<String> strs(String key) {
        List<String> out = new ArrayList<>();
        JsonElement e = params.get(key);
        if (e == null || e.isJsonNull()) return out;
        if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (JsonElement x : a) if (!x.isJsonNull()) out.add(x.isJsonPrimitive() ? x.getAsString() : x.toString());
        } else {
            for (String s : e.getAsString().split(",")) if (!s.trim().isEmpty()) out.add(s.trim());
        }
        return out;
    }

    int page() {
        return Math.max(1, num("page", num("pageNum", 1)));
    }

    int size() {
        int s = num("size", num("pageSize", num("limit", 20)));
        return s <= 0 ? 20 : Math.min(s, 100);
    }

    /** The page of items this request asks for (page 1-based, size 20 unless given). */
    <T> List<T> page(List<T> all) {
        int from = (page() - 1) * size();
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size())));
    }
}
