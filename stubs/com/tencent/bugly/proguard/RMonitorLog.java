/* Stand-in for Bugly Pro internals (com.tencent.bugly.proguard), not served: only what the project's proguard files call. */
package com.tencent.bugly.proguard;

import android.util.Log;

public final class RMonitorLog {
    public static final RMonitorLog INSTANCE = new RMonitorLog();

    private RMonitorLog() {
    }

    public void d(String tag, String... msgs) {
        Log.d(tag, join(msgs));
    }

    public void i(String tag, String... msgs) {
        Log.i(tag, join(msgs));
    }

    public void e(String tag, String... msgs) {
        Log.e(tag, join(msgs));
    }

    private static String join(String... msgs) {
        if (msgs == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String m : msgs) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(m);
        }
        return sb.toString();
    }
}
