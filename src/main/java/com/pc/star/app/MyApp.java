package com.pc.star.app;

import com.alritec.module_base.BaseApplication;
import com.pc.star.app.router.AppRoutes;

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
        // 路由表要在 BaseApplication 里的 ARouter.init 之前交给 ARouter
        AppRoutes.register();
        super.onCreate();
        if (!FirstOpenPrefs.isFirstOpen()) {
            AppInitializer.getInstance().init(this);
        }
    }
}
