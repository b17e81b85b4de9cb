/* Stand-in for Bugly Pro internals (com.tencent.bugly.proguard), not served: only what the project's proguard files call. */
package com.tencent.bugly.proguard;

import java.util.HashMap;
import java.util.Map;

/** Plugin settings by plugin id; an unknown id gets plain default settings. */
public final class RMonitorConfig {
    public static final RMonitorConfig INSTANCE = new RMonitorConfig();
    private static final PluginSet CONFIG = new PluginSet();

    private RMonitorConfig() {
    }

    public static PluginSet getConfig() {
        return CONFIG;
    }

    public static final class PluginSet {
        private final Map<Integer, PluginEntry> entries = new HashMap<Integer, PluginEntry>();

        public synchronized PluginEntry findPlugin(int pluginId) {
            PluginEntry e = entries.get(pluginId);
            if (e == null) {
                e = new PluginEntry(new PluginConfig());
                entries.put(pluginId, e);
            }
            return e;
        }
    }

    public static final class PluginEntry {
        public final PluginConfig config;

        PluginEntry(PluginConfig config) {
            this.config = config;
        }
    }
}
