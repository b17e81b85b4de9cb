/* Stand-in for the NetEase IM SDK (com.netease.nimlib), not served: only what the project calls. */
package com.netease.nimlib.sdk;

import com.netease.nimlib.standin.ImHub;

/** Entry point: every service is answered by one process-wide in-memory hub. */
public class NIMClient {
    private NIMClient() {
    }

    public static <T> T getService(Class<T> clazz) {
        Object service = clazz == null ? null : ImHub.get().service(clazz);
        if (service == null) {
            throw new IllegalArgumentException("no such NIM service: " + clazz);
        }
        return clazz.cast(service);
    }

    /** The account signed in now, or null. */
    public static String getCurrentAccount() {
        return ImHub.get().currentAccount();
    }
}
