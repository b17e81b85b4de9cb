/*
 * Base fragment that inflates its layout once and keeps the same root view across view
 * recreations, detaching it from any earlier parent before handing it back. Each onCreateView
 * binds ButterKnife, optionally applies immersion bar styling, then runs the initView hook. Load
 * states work only after initLoadService has wrapped a view: showContent, showError and showEmpty
 * do nothing until then, and the error and empty views route their click to onRetry. The
 * showActivity* methods forward to the host activity only when it is a BaseAc, which is known from
 * onActivityCreated on.
 */
package com.alritec.module_base.base_fg;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.alritec.module_base.loadstate.EmptyCallback;
import com.alritec.module_base.loadstate.ErrorCallback;
import com.alritec.module_base.loadstate.LoadingCallback;
import com.alritec.module_base.R;
import com.alritec.module_base.base_ac.BaseAc;
import com.alritec.module_network.util.Logger;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;

/**
 * @Description: Fragment基类
 */

@SuppressWarnings("unchecked")
public abstract class BaseFg extends Fragment {

    /**
     * rootView
     */
    protected View rootView;
    /**
     * Null until onActivityCreated assigns it.
     */
    protected Context context;
    private ViewGroup container;
    /** 视图找寻器 */
    protected Unbinder unbinder;
    /**
     * Created by the first initLoadService call and reused afterwards; while null, every
     * state-switching method returns without effect.
     */
    private LoadService loadService;
    /**
     * Stays null when the host is not a BaseAc, which turns every showActivity* and hideActivity*
     * call into a no-op.
     */
    private BaseAc baseAc;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The fragment instance keeps rootView after onDestroyView, so a recreated view (for
        // example after returning from the back stack) reuses the old one instead of inflating
        // again.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        }

        // A reused view may still sit in its old container; removing it first avoids the "child
        // already has a parent" IllegalStateException when the framework attaches it again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        this.container = parent;
        if (this.container != null) {
            this.container.removeView(rootView);
        }
        // Binding again on every call is needed because onDestroyView unbinds.
        unbinder = ButterKnife.bind(this, rootView);
        initImmersionBar();
        initView();

        return rootView;
    }
    private void initImmersionBar() {
        //设置共同沉浸式样式
        if (useImmersionBar()) {
            // Adjusts the view with id statusBarView for the status bar, uses dark status bar
            // icons, adjusts for the keyboard and hides the navigation bar, so a subclass enabling
            // this needs that id in its layout.
            ImmersionBar.with(this).titleBar(R.id.statusBarView, false)
                    .statusBarDarkFont(true)
                    .keyboardEnable(true)
                    .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                    .init();
        }

    }
    public void initLoadService(View view) {
        // Registered only once; later calls skip registration and just switch back to the loading
        // state.
        if (loadService == null) {
            // The reload listener only logs; retries go through onRetry from the error and empty
            // views instead.
            loadService = LoadSir.getDefault().register(view, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    Logger.log("重新加载逻辑");

                }
            });
        }
        loadService.showCallback(LoadingCallback.class);
    }

    public void showContent() {
        if (loadService != null) {
            loadService.showSuccess();
        }
    }

    public void showError() {
        if (loadService != null) {
            loadService.showCallback(ErrorCallback.class);
            // The Transport runs against the error view and hooks its tvRrfresh view to onRetry; a
            // new call replaces the earlier click listener.
            loadService.setCallBack(ErrorCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    ((TextView) view.findViewById(R.id.tvRrfresh)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onRetry();
                        }
                    });
                }
            });
        }
    }

    /**
     * Default does nothing; subclasses override it to reload.
     */
    public void onRetry() {
    }

    public void showEmpty() {
        if (loadService == null) {
            return;
        }
        loadService.showCallback(EmptyCallback.class);
        // Sets the message from getEmptyText and blanks the tv_retry label, yet that view still
        // triggers onRetry when clicked.
        loadService.setCallBack(EmptyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                ((TextView) view.findViewById(R.id.tv_empty)).setText(getEmptyText());
                TextView textView = (TextView) view.findViewById(R.id.tv_retry);
                textView.setText("");
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRetry();
                    }
                });
            }
        });
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getContext();
        // 获取activity
        if (getContext() instanceof BaseAc)
            baseAc = (BaseAc) getContext();

    }

    /** 获取视图 */
    public View getView() {
        // Returns the cached rootView rather than the framework's view, so it is already usable
        // inside onCreateView (for example in initView) and stays non-null after onDestroyView.
        return rootView;
    }

    /** 获取抽象方法-fragment布局 */
    protected abstract @LayoutRes
    int getLayoutId();

    /** 基本的视图初始化 */
    protected void initView() {
    }

    protected String getEmptyText() {
        return "暂无相关内容";
    }


    /**
     * Off by default; subclasses return true to apply the immersion bar styling in onCreateView.
     */
    protected boolean useImmersionBar() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set only once onCreateView has run, hence the null check.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }



    public void showActivityLoading() {
        if (baseAc != null)
            baseAc.showLoading();
    }

    public void showActivityLoadingMessage(String s) {
        if (baseAc != null)
            baseAc.showLoading();
    }

    public void showActivitySuccess() {
        if (baseAc != null)
            baseAc.showSuccess();
    }

    public void showActivityLoadingDialog() {
        if (baseAc != null)
            baseAc.showLoadingDialog();
    }

    public void hideActivityLoadingDialog() {
        if (baseAc != null)
            baseAc.hideLoadingDialog();
    }
}
