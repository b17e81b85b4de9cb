package com.pc.star.app;

import com.alritec.module_base.BaseApplication;

/**
 * The app's Application: the base set-up, then the SDKs once the user agreement is accepted.
 */
public class MyApp extends BaseApplication {
    private static boolean loginBypass;

    public static void setLoginBypass(boolean bypass) {
        loginBypass = bypass;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (!FirstOpenPrefs.isFirstOpen()) {
            AppInitializer.getInstance().init(this);
        }
    }
}
