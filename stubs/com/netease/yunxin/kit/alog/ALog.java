/* Stand-in for the NetEase YunXin UI kit (com.netease.yunxin.kit), not served: only what the project calls, working over the NIM stand-in. */
package com.netease.yunxin.kit.alog;

import android.util.Log;

/** The kit's logger, written to logcat. */
public class ALog {
    private ALog() {
    }

    public static void d(String module, String tag, String msg) {
        Log.d(tag, "[" + module + "] " + msg);
    }
}
