/*
 * Registers the app-wide libraries at startup, all from the plain Application. Refresh layouts get
 * a default header and footer, then MMKV and ARouter are started, then LoadSir gets its error,
 * loading and empty pages, with loading as the default. The refresh creator lambdas ignore their
 * context argument and build the views from the application instead. The post-startup hook does
 * nothing.
 */
package com.alritec.module_base.module;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alritec.module_base.BaseApplication;
import com.alritec.module_base.loadstate.EmptyCallback;
import com.alritec.module_base.loadstate.ErrorCallback;
import com.alritec.module_base.loadstate.LoadingCallback;
import com.alritec.module_base.widget.JxSmartRefreshLayout;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;

public class CommonModuleInit implements IModuleInit {

    @Override
    public boolean onInitAhead(Application application) {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new JxSmartRefreshLayout(application));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(application));
        MMKV.initialize(application);
        // Each init takes the application so these libraries are ready before any screen uses
        // them.
        ARouter.init(application);
        //注册loadsir的页面样式
        LoadSir.beginBuilder()
                .addCallback(new ErrorCallback()) //添加各种状态页面
                .addCallback(new LoadingCallback())
                .addCallback(new EmptyCallback())
                .setDefaultCallback(LoadingCallback.class) //设置默认状态页面
                .commit();
        return false;
    }

    @Override
    public boolean onInitAfter(BaseApplication application) {
        return false;
    }
}
