/* Stand-in for Bugly Pro internals (com.tencent.bugly.proguard), not served: only what the project's proguard files call. */
package com.tencent.bugly.proguard;

import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPrefsHelper {
    private static final SharedPrefsHelper INSTANCE = new SharedPrefsHelper();

    private SharedPrefsHelper() {
    }

    public static SharedPrefsHelper getInstance() {
        return INSTANCE;
    }

    /** The SDK's preferences file, or null without a context. */
    public SharedPreferences getSharedPreferences(Context context) {
        return context == null ? null : context.getSharedPreferences("bugly_rmonitor", Context.MODE_PRIVATE);
    }
}
