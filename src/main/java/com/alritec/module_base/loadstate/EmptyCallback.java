/*
 * Supplies LoadSir's empty-state page from base_layout_empty. It returns false from onReloadEvent,
 * so taps are not intercepted and reload handling can proceed.
 */
package com.alritec.module_base.loadstate;

import android.content.Context;
import android.view.View;

import com.alritec.module_base.R;
import com.kingja.loadsir.callback.Callback;

/**
 * 加载空页面
 */

public class EmptyCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.base_layout_empty;
    }

    @Override
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }
}
