/* Stand-in for AgentWeb 4.x (com.just.agentweb), not served: only what the project calls. */
package com.just.agentweb;

import android.content.Context;

import java.io.File;

public final class AgentWebConfig {
    /** Debug logging switch (read by LogUtils). */
    public static boolean DEBUG = false;

    private AgentWebConfig() {
    }

    /** Deletes the WebView's disk cache folders of this app. */
    public static synchronized void clearDiskCache(Context context) {
        if (context == null) {
            return;
        }
        File cache = context.getCacheDir();
        if (cache != null) {
            delete(new File(cache, "org.chromium.android_webview"));
            delete(new File(cache, "WebView"));
            delete(new File(cache, "webviewCache"));
        }
        String dataDir = context.getApplicationInfo() != null ? context.getApplicationInfo().dataDir : null;
        if (dataDir != null) {
            delete(new File(dataDir, "app_webview/Cache"));
            delete(new File(dataDir, "app_webview/Default/HTTP Cache"));
        }
    }

    private static void delete(File f) {
        if (f == null || !f.exists()) {
            return;
        }
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                delete(c);
            }
        }
        //noinspection ResultOfMethodCallIgnored
        f.delete();
    }
}
