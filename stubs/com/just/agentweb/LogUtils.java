/* Stand-in for AgentWeb 4.x (com.just.agentweb), not served: only what the project calls. */
package com.just.agentweb;

final class LogUtils {
    private LogUtils() {
    }

    static boolean isDebug() {
        return AgentWebConfig.DEBUG;
    }
}
