/* Stand-in for Bugly Pro internals (com.tencent.bugly.proguard), not served: only what the project's proguard files call. */
package com.tencent.bugly.proguard;

public interface LooperStackProvider {
    void startCollect();

    void endCollect(long endTime, long duration);
}
