/* Stand-in for Bugly Pro internals (com.tencent.bugly.proguard), not served: only what the project's proguard files call. */
package com.tencent.bugly.proguard;

/** One SLA event with its base fields. */
public class AttaEvent {
    public String appVersion;
    public String deviceId;
    public String packageName;
    public String appKey;
    public String userId;
    public String sdkVersion;
    public long eventTime;
    public long reportTime;
    public String channel;
    public String privacyToken;
    public String networkType;
    public String model;
    public String appId;
    public String privacyCode;

    public void setAppVersion(String v) { appVersion = v; }
    public void setDeviceId(String v) { deviceId = v; }
    public void setPackageName(String v) { packageName = v; }
    public void setAppKey(String v) { appKey = v; }
    public void setUserId(String v) { userId = v; }
    public void setSdkVersion(String v) { sdkVersion = v; }
    public void setChannel(String v) { channel = v; }
    public void setPrivacyToken(String v) { privacyToken = v; }
    public void setNetworkType(String v) { networkType = v; }
    public void setModel(String v) { model = v; }
    public void setAppId(String v) { appId = v; }
    public void setPrivacyCode(String v) { privacyCode = v; }
}
