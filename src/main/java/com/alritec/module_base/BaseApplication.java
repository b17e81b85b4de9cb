/*
 * Base Application whose onCreate stores itself as the static instance and in AppProvider, hands
 * itself to HttpHeaderManager, then runs each module initializer in two passes.
 */
package com.alritec.module_base;

import android.app.Application;

import com.alritec.library_common.provier.AppProvider;
import com.alritec.module_base.module.CommonModuleInit;
import com.alritec.module_base.module.IModuleInit;
import com.alritec.module_network.HttpHeaderManager;

/**
 * App 基类：保存实例，初始化请求头和各模块。应用自己的 Application 继承它。
 */
public class BaseApplication extends Application {

    public static boolean debugMode;

    private static BaseApplication instance;

    /** 各模块的初始化：先全部 onInitAhead，再全部 onInitAfter */
    private final IModuleInit[] moduleInits = {new CommonModuleInit()};

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // instance is set before any module init runs, so getInstance() already works inside their
        // callbacks and in DeviceConfig's prefs().
        instance = this;
        AppProvider.getInstance().init(this);
        HttpHeaderManager.init(this);
        for (IModuleInit init : moduleInits) {
            init.onInitAhead(this);
        }
        for (IModuleInit init : moduleInits) {
            init.onInitAfter(this);
        }
    }
}
