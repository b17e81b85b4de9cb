/*
 * An ARouter interceptor that logs each route and lets it continue through onContinue; no route is
 * interrupted, whatever extras it carries.
 */
package com.pc.star.app.router;

import android.content.Context;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;

/**
 * 路由拦截器，读取 isLogin 参数后直接放行
 */
public class LoginInterceptor implements IInterceptor {
    /**
     * The fully qualified class name, used as the tag for both log calls.
     */
    private String TAG = getClass().getName();

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        Log.e(TAG,"process: " + postcard.toString(),null);
        postcard.getExtras().getInt("isLogin",0);
        callback.onContinue(postcard);
    }

    @Override
    public void init(Context context) {
        Log.e(TAG,"init: ",null);
    }
}
