/* Stand-in for PersistentCookieJar (com.franmontiel.persistentcookiejar), not served: only what the project calls. */
package com.franmontiel.persistentcookiejar;

import okhttp3.CookieJar;

public interface ClearableCookieJar extends CookieJar {
}
