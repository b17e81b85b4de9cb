/* Stand-in for Bugly Pro internals (com.tencent.bugly.proguard), not served: only what the project's proguard files call. */
package com.tencent.bugly.proguard;

import android.os.Build;

/** Device facts that the SDK may report; this stand-in collects none beyond the model name. */
public final class PrivacyInformation {
    private static final PrivacyInformation INSTANCE = new PrivacyInformation();

    private PrivacyInformation() {
    }

    public static PrivacyInformation getInstance() {
        return INSTANCE;
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getNetworkType() {
        return "unknown";
    }

    public int getPrivacyMode() {
        return 0;
    }

    public String getPrivacyValue() {
        return "";
    }
}
