/* Stand-in for Bugly Pro internals (com.tencent.bugly.proguard), not served: only what the project's proguard files call. */
package com.tencent.bugly.proguard;

public final class ValueUtil {
    private ValueUtil() {
    }

    public static String toPrivacyCode(int mode, String value) {
        return String.valueOf(mode);
    }

    public static String toPrivacyToken(int mode, String value) {
        return value == null ? "" : value;
    }
}
