/* Stand-in for PersistentCookieJar (com.franmontiel.persistentcookiejar), not served: only what the project calls. */
package com.franmontiel.persistentcookiejar.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;

/** Keeps cookies in the SharedPreferences file "CookiePersistence", one JSON entry per cookie. */
public class SharedPrefsCookiePersistor implements CookiePersistor {
    private final SharedPreferences prefs;

    public SharedPrefsCookiePersistor(Context context) {
        this.prefs = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE);
    }

    /**
     * This key adds a host-only suffix, so a host-only cookie and a domain cookie that are
     * otherwise alike are stored apart; the library's key has no such suffix.
     */
    private static String key(Cookie c) {
        return (c.secure() ? "https" : "http") + "://" + c.domain() + c.path() + "|" + c.name()
                + (c.hostOnly() ? "|hostOnly" : "");
    }

    @Override
    public List<Cookie> loadAll() {
        List<Cookie> out = new ArrayList<Cookie>();
        for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
            Object v = e.getValue();
            Cookie c = v instanceof String ? decode((String) v) : null;
            if (c != null) {
                out.add(c);
            }
        }
        return out;
    }

    @Override
    public void saveAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Cookie c : cookies) {
            String encoded = encode(c);
            if (encoded != null) {
                editor.putString(key(c), encoded);
            }
        }
        editor.apply();
    }

    @Override
    public void removeAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Cookie c : cookies) {
            editor.remove(key(c));
        }
        editor.apply();
    }

    /**
     * Cookies are stored as JSON text here, where the library stores each one as a hex string of a
     * Java-serialized cookie.
     */
    private static String encode(Cookie c) {
        try {
            JSONObject o = new JSONObject();
            o.put("name", c.name());
            o.put("value", c.value());
            o.put("expiresAt", c.expiresAt());
            o.put("domain", c.domain());
            o.put("path", c.path());
            o.put("secure", c.secure());
            o.put("httpOnly", c.httpOnly());
            o.put("hostOnly", c.hostOnly());
            return o.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    private static Cookie decode(String s) {
        try {
            JSONObject o = new JSONObject(s);
            Cookie.Builder b = new Cookie.Builder()
                    .name(o.getString("name"))
                    .value(o.getString("value"))
                    .expiresAt(o.getLong("expiresAt"))
                    .path(o.getString("path"));
            String domain = o.getString("domain");
            if (o.optBoolean("hostOnly")) {
                b.hostOnlyDomain(domain);
            } else {
                b.domain(domain);
            }
            if (o.optBoolean("secure")) {
                b.secure();
            }
            if (o.optBoolean("httpOnly")) {
                b.httpOnly();
            }
            return b.build();
        } catch (JSONException e) {
            return null;
        } catch (RuntimeException e) { // a malformed entry
            return null;
        }
    }
}
