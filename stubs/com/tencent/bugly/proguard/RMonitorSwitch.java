/* Stand-in for Bugly Pro internals (com.tencent.bugly.proguard), not served: only what the project's proguard files call. */
package com.tencent.bugly.proguard;

/** Monitoring is off in this build: nothing is sampled or collected. */
public final class RMonitorSwitch {
    public static final RMonitorSwitch INSTANCE = new RMonitorSwitch();

    private RMonitorSwitch() {
    }

    public boolean shouldSample(int pluginId) {
        return false;
    }

    public boolean canCollect(int pluginId) {
        return false;
    }
}
