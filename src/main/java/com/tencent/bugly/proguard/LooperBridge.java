/*
 * Static entry points that ask RMonitorSwitch about sampling and collection for a plugin, and
 * fetch a plugin's config from PluginConfigManager.
 */
package com.tencent.bugly.proguard;

import kotlin.jvm.internal.Intrinsics;

public final class LooperBridge {
    public static final LooperBridge instance = new LooperBridge();

    private LooperBridge() {
    }

    public static boolean whetherPluginSampling(int pluginId) {
        return RMonitorSwitch.INSTANCE.shouldSample(pluginId);
    }

    public static PluginConfig getPluginConfig(String pluginName) {
        Intrinsics.checkParameterIsNotNull(pluginName, "pluginName");
        PluginConfig pluginConfig;
        // Any throwable during the lookup yields null instead of propagating, so callers must
        // handle a null config.
        try {
            RMonitorConfig rMonitorConfig = RMonitorConfig.INSTANCE;
            pluginConfig = PluginConfigManager.getPluginConfig(pluginName);
        } catch (Throwable unused) {
            return null;
        }
        return pluginConfig;
    }

    public static boolean isCanCollect() {
        // Collection check for plugin id 102, the same id LooperObserver uses to find its config.
        return RMonitorSwitch.INSTANCE.canCollect(102);
    }
}
