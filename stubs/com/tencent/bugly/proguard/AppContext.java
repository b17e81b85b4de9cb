/* Stand-in for Bugly Pro internals (com.tencent.bugly.proguard), not served: only what the project's proguard files call. */
package com.tencent.bugly.proguard;

import android.app.Application;

/** The app and its Bugly settings; nothing sets them in this build, so they stay empty. */
public final class AppContext {
    public static Application application;
    public static final AppInfo appInfo = new AppInfo();

    private AppContext() {
    }
}
