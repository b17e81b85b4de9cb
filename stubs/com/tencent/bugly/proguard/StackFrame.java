/* Stand-in for Bugly Pro internals (com.tencent.bugly.proguard), not served: only what the project's proguard files call. */
package com.tencent.bugly.proguard;

/** One sampled stack, pooled. */
public final class StackFrame extends RecyclablePool.Recyclable {
    public static final Companion companion = new Companion();
    private static final PoolProvider poolProvider = new PoolProvider(StackFrame.class, 35);

    public int sliceIndex;
    public long startTime;
    public long updateTime;
    public int frameCount;
    public StackTraceElement[] stackTrace;

    public static PoolProvider getPoolProvider() {
        return poolProvider;
    }

    @Override
    public void reset() {
        sliceIndex = 0;
        startTime = 0;
        updateTime = 0;
        frameCount = 0;
        stackTrace = null;
    }

    public static final class Companion {
        private Companion() {
        }

        public static void recycle(StackFrame frame) {
            if (frame != null) {
                poolProvider.getPool().recycle(frame);
            }
        }
    }
}
