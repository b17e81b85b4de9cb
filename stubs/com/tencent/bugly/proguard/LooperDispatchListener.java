/* Stand-in for Bugly Pro internals (com.tencent.bugly.proguard), not served: only what the project's proguard files call. */
package com.tencent.bugly.proguard;

public interface LooperDispatchListener {
    void onDispatchStart(String msg, long startTime);

    void onDispatchEnd(String msg, long endTime, long duration);
}
