/* Stand-in for Bugly Pro internals (com.tencent.bugly.proguard), not served: only what the project's proguard files call. */
package com.tencent.bugly.proguard;

import android.os.Looper;

/** Takes the main thread's stack at the end of each collected message and keeps the last one. */
public class DefaultStackProvider implements LooperStackProvider {
    private volatile StackTraceElement[] lastStack;

    @Override
    public void startCollect() {
        lastStack = null;
    }

    @Override
    public void endCollect(long endTime, long duration) {
        lastStack = Looper.getMainLooper().getThread().getStackTrace();
    }
}
