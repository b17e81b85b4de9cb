/* Stand-in for Bugly Pro (com.tencent.bugly.library.Bugly), not served: only what the project calls. */
package com.tencent.bugly.library;

import android.util.Log;

/** Plain stand-in: there is no crash-report backend, so a caught exception is written to the log only. */
public final class Bugly {
    private static final String TAG = "Bugly";

    private Bugly() {
    }

    public static void handleCatchException(Thread thread, Throwable exception, String extraMessage, byte[] extraData) {
        if (exception == null) {
            return;
        }
        String threadName = thread != null ? thread.getName() : "?";
        Log.e(TAG, "caught exception on thread " + threadName
                + (extraMessage != null ? ": " + extraMessage : "")
                + (extraData != null ? " (" + extraData.length + " bytes of extra data)" : ""), exception);
    }
}
