/* Stand-in for LoadSir (com.kingja.loadsir), not served: only what the project calls. */
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.View;

/** The "content" state: the registered view itself. */
public class SuccessCallback extends Callback {

    private final View view;

    public SuccessCallback(View view, Context context, OnReloadListener onReloadListener) {
        this.view = view;
        setCallback(context, onReloadListener);
    }

    @Override
    protected int onCreateView() {
        return 0;
    }

    @Override
    public View obtainRootView() {
        return view;
    }
}
