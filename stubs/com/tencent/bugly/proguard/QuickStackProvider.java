/* Stand-in for Bugly Pro internals (com.tencent.bugly.proguard), not served: only what the project's proguard files call. */
package com.tencent.bugly.proguard;

/** The native quick stack tracer, which is not available here. */
public class QuickStackProvider extends DefaultStackProvider {

    public static boolean isSupported() {
        return false;
    }
}
