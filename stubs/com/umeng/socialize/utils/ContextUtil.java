/* Stand-in for Umeng share (com.umeng.socialize), not served: only what the project calls. */
package com.umeng.socialize.utils;

import android.content.Context;

/** Keeps the application context that UMShareAPI.get(...) was given. */
public final class ContextUtil {
    private static volatile Context context;

    private ContextUtil() {
    }

    public static void setContext(Context c) {
        if (c != null) {
            context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
        }
    }

    /** The app's package name, or "" when no context is known yet. */
    public static String getPackageName() {
        Context c = context;
        if (c == null) {
            c = currentApplication();
            setContext(c);
        }
        return c != null ? c.getPackageName() : "";
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Throwable t) {
            return null;
        }
    }
}
