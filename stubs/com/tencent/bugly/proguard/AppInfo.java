/* Stand-in for Bugly Pro internals (com.tencent.bugly.proguard), not served: only what the project's proguard files call. */
package com.tencent.bugly.proguard;

public final class AppInfo {
    public String appId = "";
    public String appKey = "";
    public String appVersion = "";
    public String userId = "";
    private String channel = "";

    public String getChannel() {
        return channel;
    }
}
