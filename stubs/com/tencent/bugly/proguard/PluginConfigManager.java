/* Stand-in for Bugly Pro internals (com.tencent.bugly.proguard), not served: only what the project's proguard files call. */
package com.tencent.bugly.proguard;

import java.util.HashMap;
import java.util.Map;

/** Plugin settings by plugin name; null for a plugin that has none (none are loaded in this build). */
public final class PluginConfigManager {
    private static final Map<String, PluginConfig> CONFIGS = new HashMap<String, PluginConfig>();

    private PluginConfigManager() {
    }

    public static synchronized PluginConfig getPluginConfig(String pluginName) {
        return CONFIGS.get(pluginName);
    }
}
