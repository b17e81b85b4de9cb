/*
 * Wraps a LoadSir LoadService around a view and switches it between loading, success, empty and
 * error layouts. register2 must run first: it registers the view, installs a convertor from the
 * STATE_ constants to callback classes and shows the loading layout; showState then passes an int
 * through that convertor.
 */
package com.alritec.module_base.bus;

import android.view.View;

import com.alritec.module_base.loadstate.EmptyCallback;
import com.alritec.module_base.loadstate.ErrorCallback;
import com.alritec.module_base.loadstate.LoadingCallback;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

/**
 * 页面状态管理
 */
public class PageStateManager {
    public static final int STATE_SUCCESS = 0;
    public static final int STATE_EMPTY = 1;
    public static final int STATE_ERROR = 2;

    private LoadService loadService;
    /**
     * 生成一个loadService，然后注册到view上
     */
    public void register2(View view){
         // The reload listener does nothing, so a retry from a callback layout has no effect here.
         loadService = LoadSir.getDefault().register(view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {

            }
        }, (Integer integer) -> {
            Class callbackClass =getCallbackClass(integer);
            return callbackClass;
        });
         loadService.showCallback(LoadingCallback.class);
    }


    private static Class getCallbackClass(Integer integer){
        // Unknown states fall back to SuccessCallback; for example, state 5 shows the content
        // view.
        Class callbackClass = SuccessCallback.class;
        switch (integer){
            case STATE_SUCCESS:
                callbackClass = SuccessCallback.class;
                break;
            case STATE_EMPTY:
                callbackClass = EmptyCallback.class;
                break;
            case STATE_ERROR:
                callbackClass = ErrorCallback.class;
                break;
            default:break;
        }
        return callbackClass;
    }

    /**
     * 页面状态切换
     */
    public  void showState(int state){
        // Calls made before register2 are ignored.
        if (null==loadService){
            return;
        }
        loadService.showWithConvertor(state);
    }
}
