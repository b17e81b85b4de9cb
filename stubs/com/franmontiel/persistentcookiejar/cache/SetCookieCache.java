/* Stand-in for PersistentCookieJar (com.franmontiel.persistentcookiejar), not served: only what the project calls. */
package com.franmontiel.persistentcookiejar.cache;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Cookie;

public class SetCookieCache implements CookieCache {
    private final Map<String, Cookie> cookies = new LinkedHashMap<String, Cookie>();

    public SetCookieCache() {
    }

    static String identity(Cookie c) {
        return c.name() + '\n' + c.domain() + '\n' + c.path() + '\n' + c.secure() + '\n' + c.hostOnly();
    }

    @Override
    public void addAll(Collection<Cookie> newCookies) {
        if (newCookies == null) {
            return;
        }
        for (Cookie c : newCookies) {
            String key = identity(c);
            cookies.remove(key); // a replaced cookie moves to the end, as a new one
            cookies.put(key, c);
        }
    }

    @Override
    public Iterator<Cookie> iterator() {
        return cookies.values().iterator();
    }
}
