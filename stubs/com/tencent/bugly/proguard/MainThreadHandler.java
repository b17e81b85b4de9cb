/* Stand-in for Bugly Pro internals (com.tencent.bugly.proguard), not served: only what the project's proguard files call. */
package com.tencent.bugly.proguard;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadHandler {
    public static final MainThreadHandler INSTANCE = new MainThreadHandler();
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainThreadHandler() {
    }

    public static void post(Runnable r) {
        HANDLER.post(r);
    }
}
