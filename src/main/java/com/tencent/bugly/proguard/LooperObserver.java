/*
 * Watches message dispatch on a looper and collects a stack for sampled messages, then reports the
 * long ones onward. onDispatchStart asks msgSampling whether to collect and stores the answer in
 * needDispatch; onDispatchEnd reads that answer to end the collection, so each start must come
 * before its end on the same observer. The stack provider, quick or default, is fixed in the
 * constructor. Results come back through onAfterStack, which drops them under a debugger or when
 * they are not over lagParam.threshold, and posts the rest to monitorCallback on the main thread.
 */
package com.tencent.bugly.proguard;

import kotlin.jvm.internal.Intrinsics;

import android.os.Debug;
import android.os.Looper;

public final class LooperObserver implements MonitorCallback, LooperDispatchListener {
    public static final LooperObserverCompanion companion = new LooperObserverCompanion();
    LagParam lagParam;
    String looperName;
    LooperStackProvider stackProvider;
    Looper monitoredLooper;
    LooperMsgSampling msgSampling;
    MonitorCallback monitorCallback;
    private boolean needDispatch = true;

    public LooperObserver(LagParam lagParam) {
        Intrinsics.checkParameterIsNotNull(lagParam, "lagParam");
        this.lagParam = lagParam;
        RMonitorConfig rMonitorConfig = RMonitorConfig.INSTANCE;
        PluginConfig pluginConfig = RMonitorConfig.getConfig().findPlugin(102).config;
        // For a sampled share, use the quick stack provider when the device supports it
        if (pluginConfig instanceof SamplingConfig && Math.random() < ((SamplingConfig) pluginConfig).getSampleRatio()) {
            QuickStackProvider quickStackProvider = new QuickStackProvider();
            // The quick provider is created before the support check; when the device does not
            // support it, it is discarded and the default provider at the end is used.
            if (QuickStackProvider.isSupported()) {
                RMonitorLog.INSTANCE.d("RMonitor_looper_Observer", "getStackProvider, QuickStackProvider");
                stackProvider = quickStackProvider;
                return;
            }
        }
        stackProvider = new DefaultStackProvider();
    }

    public static final MonitorCallback getMonitorCallback(LooperObserver observer) {
        return observer.monitorCallback;
    }

    @Override
    public final void onAfterStack(final MonitorInfo monitorInfo) {
        if (Debug.isDebuggerConnected()) {
            RMonitorLog.INSTANCE.d("RMonitor_looper_Observer", "onAfterStack, in debugger mode.");
        } else if (monitorInfo != null && monitorInfo.duration > this.lagParam.threshold) {
            MainThreadHandler mainThreadHandler = MainThreadHandler.INSTANCE;
            MainThreadHandler.post(new Runnable() {
                @Override
                public final void run() {
                    // The callback is read when the task runs on the main thread, so if it is null
                    // at that moment the info is dropped.
                    MonitorCallback monitorCallback = getMonitorCallback(LooperObserver.this);
                    if (monitorCallback != null) {
                        monitorCallback.onAfterStack(monitorInfo);
                    }
                }
            });
        }
    }

    @Override
    public final void onDispatchStart(String msg, long startTime) {
        Intrinsics.checkParameterIsNotNull(msg, "msg");
        LooperMsgSampling looperMsgSampling = this.msgSampling;
        // A null msgSampling means no message is ever collected.
        this.needDispatch = looperMsgSampling != null ? looperMsgSampling.shouldDispatch() : false;
        if (this.needDispatch) {
            this.stackProvider.startCollect();
        }
    }

    @Override
    public final void onDispatchEnd(String msg, long endTime, long duration) {
        Intrinsics.checkParameterIsNotNull(msg, "msg");
        if (this.needDispatch) {
            this.stackProvider.endCollect(endTime, duration);
        }
        // Set back to true after each end; the next start recomputes it.
        this.needDispatch = true;
    }

    public static final class LooperObserverCompanion {
        private LooperObserverCompanion() {
        }
    }
}
