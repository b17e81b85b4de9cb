/*
 * Gives AgentWeb the layout it shows: a white FrameLayout holding one MWebView that fills it. Both
 * are created once in the constructor, and the getters return those same instances on every call.
 */
package com.alritec.module_web;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.just.agentweb.IWebLayout;

/**
 * AgentWeb 的自定义 WebLayout：用项目自己的 MWebView（带统一的 WebSettings），装在一个 FrameLayout 里。
 */
public class WebLayout implements IWebLayout<MWebView, FrameLayout> {
    private final FrameLayout mLayout;
    private final MWebView mWebView;

    public WebLayout(Activity activity) {
        mLayout = new FrameLayout(activity);
        mLayout.setBackgroundColor(Color.WHITE);
        mWebView = new MWebView(activity);
        mLayout.addView(mWebView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public FrameLayout getLayout() {
        return mLayout;
    }

    @Override
    public MWebView getWebView() {
        return mWebView;
    }
}
