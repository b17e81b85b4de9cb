/*
 * Supplies LoadSir's loading-state page from base_layout_loading. It overrides visibility and
 * reload behaviour so that the content underneath stays shown and taps trigger no reload while
 * loading is in progress.
 */
package com.alritec.module_base.loadstate;

import android.content.Context;
import android.view.View;

import com.alritec.module_base.R;
import com.kingja.loadsir.callback.Callback;

/**
 * 加载中页面
 */

public class LoadingCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.base_layout_loading;
    }

    @Override
    public void onAttach(Context context, View view) {
        // Attach and detach only pass through to the Callback base class.
        super.onAttach(context, view);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    /**
     * 加载中时成功页面保持可见
     */
    @Override
    public boolean getSuccessVisible() {
        return true;
    }

    /**
     * 拦截加载中页面的点击
     */
    @Override
    protected boolean onReloadEvent(Context context, View view) {
        return true;
    }
}
