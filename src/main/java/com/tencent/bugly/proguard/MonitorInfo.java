/*
 * Holds one lag record: its duration, the collected stack JSON, thread, scene, foreground flag,
 * lag parameters and stack-collection stats. Instances are meant for reuse through a
 * RecyclablePool kept per thread, which the companion's obtain creates lazily. recycle hands an
 * instance back to the calling thread's pool, and reset clears the fields for the next use. copy
 * builds a new instance outside the pool.
 */
package com.tencent.bugly.proguard;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class MonitorInfo extends RecyclablePool.Recyclable {
    /**
     * One pool per thread, so a pool is never shared across threads.
     */
    private static final ThreadLocal<RecyclablePool> recyclablePoolHolder = new ThreadLocal<>();
    public static final MonitorInfoCompanion companion = new MonitorInfoCompanion();
    public volatile long duration;
    public volatile JSONObject fullStack;
    public volatile boolean isAppInForeground;
    private volatile long cacheRealStackTime;
    public volatile long lastStackRequestTime;
    public volatile String scene;
    public long collectStackMsgDelayInMs;
    public long collectStackMsgCostInUs;
    public int collectStackMsgCount;
    public boolean quickTraceFlag;
    public volatile String threadId = "";
    public volatile String threadName = "";
    /**
     * Final and owned by this instance; copy and reset change its contents, never the reference.
     */
    public final LagParam lagParam = new LagParam();

    public static final ThreadLocal getRecyclablePool() {
        return recyclablePoolHolder;
    }

    /**
     * Builds the instance with new rather than from the pool. fullStack ends up as the same
     * JSONObject reference, while lagParam is filled through copyFrom.
     */
    public final MonitorInfo copy() {
        MonitorInfo monitorInfo = new MonitorInfo();
        monitorInfo.threadId = this.threadId;
        monitorInfo.threadName = this.threadName;
        monitorInfo.scene = this.scene;
        monitorInfo.lastStackRequestTime = this.lastStackRequestTime;
        monitorInfo.cacheRealStackTime = this.cacheRealStackTime;
        monitorInfo.duration = this.duration;
        monitorInfo.fullStack = this.fullStack;
        monitorInfo.isAppInForeground = this.isAppInForeground;
        monitorInfo.lagParam.copyFrom(this.lagParam);
        monitorInfo.collectStackMsgDelayInMs = this.collectStackMsgDelayInMs;
        monitorInfo.collectStackMsgCostInUs = this.collectStackMsgCostInUs;
        monitorInfo.collectStackMsgCount = this.collectStackMsgCount;
        monitorInfo.quickTraceFlag = this.quickTraceFlag;
        return monitorInfo;
    }

    /**
     * True only when the stack's JSON text is longer than 524288 characters (512 × 1024); a null
     * stack or any throwable gives false.
     */
    public final boolean checkUseFileToTransStacks() {
        boolean useFile = false;
        try {
            String stackString = this.fullStack != null ? String.valueOf(this.fullStack) : null;
            if (stackString != null && stackString.length() > 524288) {
                useFile = true;
            }
        } catch (Throwable unused) {
        }
        return useFile;
    }

    /**
     * Puts each field back to its declared default, with empty strings rather than null for the
     * thread fields, and clears lagParam through its own reset, so a pooled instance carries
     * nothing over from its last use.
     */
    @Override
    public final void reset() {
        this.threadId = "";
        this.threadName = "";
        this.scene = null;
        this.lastStackRequestTime = 0;
        this.cacheRealStackTime = 0;
        this.duration = 0;
        this.fullStack = null;
        this.isAppInForeground = false;
        this.lagParam.reset();
        this.collectStackMsgDelayInMs = 0;
        this.collectStackMsgCostInUs = 0;
        this.collectStackMsgCount = 0;
        this.quickTraceFlag = false;
    }

    @Override
    public final String toString() {
        // fullStack is left out of the text.
        return "MonitorInfo(threadId=" + this.threadId + ", threadName=" + this.threadName + ", scene=" + this.scene + ", lastStackRequestTime=" + this.lastStackRequestTime + ", cacheRealStackTime=" + this.cacheRealStackTime + ", duration=" + this.duration + ", isAppInForeground=" + this.isAppInForeground + ", lagParam=" + this.lagParam + ", collectStackMsgDelayInMs=" + this.collectStackMsgDelayInMs + ", collectStackMsgCostInUs=" + this.collectStackMsgCostInUs + ", collectStackMsgCount=" + this.collectStackMsgCount + ", quickTraceFlag=" + this.quickTraceFlag + ")";
    }

    public static final class MonitorInfoCompanion {
        private MonitorInfoCompanion() {
        }

        public static void recycle(MonitorInfo monitorInfo) {
            Intrinsics.checkParameterIsNotNull(monitorInfo, "monitorInfo");
            // The instance goes to the pool of the thread that calls recycle, which may differ
            // from the thread it was taken on.
            MonitorInfoCompanion.obtain().recycle(monitorInfo);
        }

        public static RecyclablePool obtain() {
            RecyclablePool recyclablePool;
            recyclablePool = (RecyclablePool) MonitorInfo.getRecyclablePool().get();
            // The first call on a thread creates that thread's pool and stores it, so later calls
            // on the same thread return the same pool.
            if (recyclablePool == null) {
                RecyclablePool recyclablePool2 = new RecyclablePool(MonitorInfo.class, 10);
                recyclablePool = recyclablePool2;
                MonitorInfo.getRecyclablePool().set(recyclablePool);
            }
            return recyclablePool;
        }
    }
}
