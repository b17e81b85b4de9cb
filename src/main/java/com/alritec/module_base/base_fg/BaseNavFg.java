/*
 * Base fragment with the same view caching as BaseFg but without load states, immersion bar or a
 * link to the host activity. It inflates its layout once, detaches the cached view from any
 * earlier parent, binds ButterKnife and calls initView on every onCreateView, logging whether
 * inflation was needed.
 */
package com.alritec.module_base.base_fg;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alritec.module_network.util.Logger;

public abstract class BaseNavFg extends Fragment {


    /**
     * Null until onActivityCreated assigns it.
     */
    protected Context context;
    private ViewGroup container;
    /**
     * Kept across onDestroyView so a recreated view reuses it.
     */
    private View rootView;
    /** 视图找寻器 */
    protected Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Logs true when the layout is about to be inflated and false when the cached view is
        // reused.
        Logger.log("--------"+(rootView == null));
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        }

        // Removing the cached view from its old parent lets the framework attach it again without
        // a "child already has a parent" error.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        this.container = parent;
        if (this.container != null) {
            this.container.removeView(rootView);
        }
        unbinder = ButterKnife.bind(this, rootView);
        initView();

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getContext();
    }

    /** 获取视图 */
    public View getView() {
        // Returns the cached view, so it is usable within onCreateView and after onDestroyView.
        return rootView;
    }

    /** 获取抽象方法-fragment布局 */
    protected abstract @LayoutRes
    int getLayoutId();

    /** 基本的视图初始化 */
    protected void initView() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding here pairs with the new binding made in each onCreateView.
        unbinder.unbind();
    }
}
