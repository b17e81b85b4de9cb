/*
 * A lazily created singleton that can keep up to two MWebViews ready. preload registers a one-shot
 * idle handler on the calling thread's looper. When the thread goes idle, that handler pushes one
 * view onto a static stack if fewer than two are cached. getWebView does not read that stack; it
 * builds a new MWebView for the given context each time.
 */
package com.alritec.module_web;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.os.Looper;
import android.os.MessageQueue;
import android.webkit.WebSettings;

import com.alritec.module_base.BaseApplication;

import java.util.Stack;

/**
 * 预加载 webView
 */
public class PreloadWebView {

    private PreloadWebView() {

    }

    private static class SingletonHolder {
        private static final PreloadWebView instance = new PreloadWebView();
    }

    public static PreloadWebView getInstance() {
        return SingletonHolder.instance;
    }

    private static final Stack<MWebView> mCachedWebViewStack = new Stack<>();

    private static final int CACHED_WEBVIEW_MAX_NUM = 2;

    public void preload() {
        // Looper.myQueue needs a looper on the calling thread. Returning false removes the handler
        // after one run, so each preload call adds at most one view.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                if (mCachedWebViewStack.size() < CACHED_WEBVIEW_MAX_NUM) {
                    mCachedWebViewStack.push(createWebView());
                }
                return false;
            }
        });
    }

    private MWebView createWebView() {
        // Built over the application context inside a MutableContextWrapper, whose base context
        // can later be swapped with setBaseContext.
        MWebView webView = new MWebView(new MutableContextWrapper(BaseApplication.getInstance()));
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        return webView;
    }

    public MWebView getWebView(Context context) {
        return new MWebView(context);
    }
}
