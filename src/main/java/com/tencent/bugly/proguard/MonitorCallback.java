/*
 * Single callback that receives a MonitorInfo; LooperObserver both implements it and forwards to
 * one.
 */
package com.tencent.bugly.proguard;

public interface MonitorCallback {
    void onAfterStack(MonitorInfo monitorInfo);
}
