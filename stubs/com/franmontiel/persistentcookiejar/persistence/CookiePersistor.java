/* Stand-in for PersistentCookieJar (com.franmontiel.persistentcookiejar), not served: only what the project calls. */
package com.franmontiel.persistentcookiejar.persistence;

import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;

public interface CookiePersistor {
    List<Cookie> loadAll();

    /** Saves the cookies, each replacing a stored one with the same identity. */
    void saveAll(Collection<Cookie> cookies);

    void removeAll(Collection<Cookie> cookies);
}
