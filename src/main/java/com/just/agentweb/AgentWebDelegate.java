/*
 * Base for UI delegates that handle WebView events such as permission requests, errors, JavaScript
 * dialogs and file choosing, and that run scripts. A class-load check decides whether the Material
 * snackbar and bottom-sheet classes exist. That choice sets which delegate createDelegate builds,
 * and getDelegate caches the result. attachTo stores the parent and activity once, then calls
 * onAttached.
 */
package com.just.agentweb;

import android.app.Activity;
import android.app.Dialog;
import android.net.http.SslError;
import android.os.Handler;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

public abstract class AgentWebDelegate {

    /**
     * Set by the static block. It is public and mutable, so a later change affects later
     * createDelegate calls.
     */
    public static boolean useMaterialDesign = false;
    protected  AgentWebDelegate delegate;
    private WebParentLayout parentLayout;
    private Activity activity;
    /**
     * Set by the first attachTo call; later calls return without effect.
     */
    private volatile boolean attached = false;
    /**
     * 当前类的简单类名
     */
    protected String tag = getClass().getSimpleName();

    public abstract void onPermissionRequest(PermissionRequest request);

    public abstract void onReceivedHttpError(WebView view, int errorCode, String description, String failingUrl);

    public abstract void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error);

    public abstract void onJsCallback(WebView view, String url, Handler.Callback handler);

    public abstract void onJsMessage(WebView view, String url, String message);

    public abstract void onJsAlert(WebView view, String url, String message, JsResult result);

    public abstract void onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result);

    public abstract void onShowFileChooser(WebView view, String accept, String[] acceptTypes, Handler.Callback callback);

    public abstract void onResume();

    public abstract void onPause();

    static {
        try {
            // Both classes must load for the Material choice. A missing one throws, and the catch
            // turns the flag off, printing the trace only when LogUtils reports debug.
            Class.forName("com.google.android.material.snackbar.Snackbar");
            Class.forName("com.google.android.material.bottomsheet.BottomSheetDialog");
            useMaterialDesign = true;

        } catch (Throwable e) {
            useMaterialDesign = false;
            if (LogUtils.isDebug())
                e.printStackTrace();

        }
    }

    protected AgentWebDelegate createDelegate() {
        return (useMaterialDesign ?  new DefaultDesignUIController(): new DefaultUIController());
    }

    /**
     * 显示对话框（已显示时不处理）
     *
     * @param dialog
     */
    protected void showDialog(Dialog dialog) {
        if (null == dialog)
            return;
        // A dialog that is already showing is left alone, so repeated calls show it once.
        if (dialog.isShowing()) {
            return;
        }
        dialog.show();
    }

    protected void dismissDialog(Dialog dialog) {
        if (null == dialog)
            return;
        if (dialog.isShowing())
            dialog.dismiss();
    }


    /**
     * Because the method is synchronized and checks the flag, only one caller runs onAttached,
     * even across threads.
     */
    final synchronized void attachTo(WebParentLayout parent, Activity activity) {
        if (attached) {
            return;
        }
        attached = true;
        this.parentLayout = parent;
        this.activity = activity;
        onAttached(parentLayout, activity);
    }

    protected abstract void onAttached(WebParentLayout parent, Activity activity);

    public abstract void runJs(String script);

    public abstract void runJsWithCallback(String script, Handler.Callback callback);

    public abstract void runJsWithArgs(String method, String args);

    public abstract void runJsWithArray(String[] method, String bridName, String args);

    protected  AgentWebDelegate getDelegate() {
        // Reads the field once, builds a delegate on first use and caches it, so later calls
        // return the same instance.
        AgentWebDelegate delegate = this.delegate;
        if (null == delegate) {
            delegate = createDelegate();
            this.delegate = delegate;
        }
        return delegate;

    }
}
