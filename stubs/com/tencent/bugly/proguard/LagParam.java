/* Stand-in for Bugly Pro internals (com.tencent.bugly.proguard), not served: only what the project's proguard files call. */
package com.tencent.bugly.proguard;

/** Lag detection parameters: a message that runs longer than threshold (ms) counts as a lag. */
public final class LagParam {
    private static final long DEFAULT_THRESHOLD = 200;
    public long threshold = DEFAULT_THRESHOLD;

    public void copyFrom(LagParam other) {
        if (other != null) {
            threshold = other.threshold;
        }
    }

    public void reset() {
        threshold = DEFAULT_THRESHOLD;
    }

    @Override
    public String toString() {
        return "LagParam(threshold=" + threshold + ")";
    }
}
