/* Stand-in for Bugly Pro internals (com.tencent.bugly.proguard), not served: only what the project's proguard files call. */
package com.tencent.bugly.proguard;

import android.content.Context;

public final class ContextProvider {
    private ContextProvider() {
    }

    public static Context getContext() {
        return AppContext.application;
    }
}
