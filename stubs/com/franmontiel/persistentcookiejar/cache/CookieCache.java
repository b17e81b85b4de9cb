/* Stand-in for PersistentCookieJar (com.franmontiel.persistentcookiejar), not served: only what the project calls. */
package com.franmontiel.persistentcookiejar.cache;

import java.util.Collection;

import okhttp3.Cookie;

/** The in-memory cookies; its iterator supports remove(). */
public interface CookieCache extends Iterable<Cookie> {
    /** Adds the cookies, each replacing a kept one with the same name, domain, path, secure and host-only flags. */
    void addAll(Collection<Cookie> cookies);
}
