/* Stand-in for Bugly Pro internals (com.tencent.bugly.proguard), not served: only what the project's proguard files call. */
package com.tencent.bugly.proguard;

import org.json.JSONObject;

public interface ConfigStore {
    void markLoadConfig();

    long getLastLoadConfigTime();

    boolean saveConfig(JSONObject config);

    void setLatestMd5Code(String md5Code);

    String getLatestMd5Code();

    void setNextTime(long time);

    long getNextTime();

    JSONObject readConfig();

    void setLastUserId(String userId);

    String getLastUserId();
}
