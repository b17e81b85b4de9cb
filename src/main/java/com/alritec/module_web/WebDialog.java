/*
 * Shows a web page in a centered dialog using an MWebView added to the layout's parent frame.
 * bindView rewrites the URL for the development environment when that is enabled, installs a
 * client and a chrome client, loads the page and registers an "android" JavaScript interface.
 * Through its callbacks, the interface can request the user token or close the dialog. A loading
 * dialog is shown on each page start and dismissed on each page finish. The web view follows the
 * dialog's pause, resume and destroy calls.
 */
package com.alritec.module_web;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.alritec.module_base.bus.ActivityStack;
import com.alritec.module_base.base_dialog.BaseCenterDialog;
import com.alritec.module_base.base_dialog.LoadingDialog;
import com.alritec.module_base.config.UserCache;
import com.alritec.module_network.config.ApiUrls;
import com.alritec.module_network.util.Logger;
import com.alritec.module_web.activity.AndroidInterface;
import com.alritec.module_web.activity.WebActivity;
import com.just.agentweb.JsAccessEntrace;
import com.just.agentweb.JsAccessEntraceImpl;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

public class WebDialog extends BaseCenterDialog {
    private MWebView mWebView;
    FrameLayout parent;

    private JsAccessEntrace mJsAccessEntrace = null;

    /**
     * Built on first use from mWebView, so it must not be called before bindView has created the
     * view.
     */
    public JsAccessEntrace getJsAccessEntrace() {
        if (mJsAccessEntrace == null) {
            mJsAccessEntrace = JsAccessEntraceImpl.getInstance(mWebView);
        }
        return mJsAccessEntrace;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_web;
    }
    private String webUrl;
    /**
     * Only stores the URL; the rewrite and the load happen in bindView.
     */
    public WebDialog(String url) {
        webUrl=url;
    }

    LoadingDialog dialog;

    private WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();

            // The scheme check ignores case, and such links are handed to ARouter as a route.
            if (url.toLowerCase().startsWith("juxing://")) {
                ARouter.getInstance().build(Uri.parse(url)).navigation();
            } else if (url.contains("alipays://") || url.contains("weixin://")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Logger.log("no activity for url=" + url);
                }
            } else if (url.startsWith("http") || url.startsWith("https")) {
                // Links on the same host as the dialog's URL stay in the dialog; other hosts open
                // in an external browser.
                if (WebActivity.isSameHost(webUrl, url)) {
                    view.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        Logger.log("no activity for url=" + url);
                    }
                }
            }
            // Returning true for every URL means the WebView never navigates by itself, so links
            // with other schemes do nothing.
            return true;
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // One loading dialog is created on the first page start, bound to the activity on top
            // at that moment, and reused for later pages.
            if (null==dialog){
                dialog = new LoadingDialog(ActivityStack.getTopActivity());
            }
            dialog.show();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

            handler.cancel(); // 证书校验失败时取消加载
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (null!=dialog){
                dialog.dismiss();
            }
        }
    };

    @Override
    public void bindView(final View v) {
        ImmersionBar.with(this).statusBarView(R.id.statusBarView).statusBarDarkFont(true).init();

        parent = v.findViewById(R.id.parent);
        Logger.log("old webUrl="+webUrl);

        // The rewrite must happen before getUrl is used for loading, and before same-host checks
        // compare against webUrl.
        webUrl=changeBannerUrl(webUrl);

        Logger.log("new webUrl="+webUrl);
        // Created in code with the dialog's context rather than taken from the layout.
        mWebView = new MWebView(getContext());
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        parent.addView(mWebView);
        mWebView.setWebViewClient(mWebViewClient);
        mWebView.setWebChromeClient(mWebChromeClient);
        mWebView.loadUrl(getUrl());
        AndroidInterface androidInterface = new AndroidInterface();

        // Page scripts reach the interface as window.android.
        mWebView.addJavascriptInterface(androidInterface, "android");
        androidInterface.setCallback(new AndroidInterface.Callback() {
            @Override
            public void onNavigationHeight() {
            }

            @Override
            public void onToken() {
                // Calls the page's onToken function with the cached user token.
                getJsAccessEntrace().quickCallJs("onToken", UserCache.getInstance().getToken());
            }

            @Override
            public void close() {
                dismiss();
            }
        });

    }

    @Override
    public void onPause() {
        mWebView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mWebView.onResume();
        super.onResume();
    }


    @Override
    public boolean isWidth() {
        return false;
    }

    private String getUrl() {
        return webUrl;
    }

    @Override
    public boolean isWrap() {
        return false;
    }

    /**
     * 开发环境的话还要调整url
     */
    private String changeBannerUrl(String url){
        // Example with devEnabled set, h5Host H and devH5Host D: "H/page.html" becomes
        // "D/page.html?test=y", and "H/page?id=3" becomes "D/page?id=3&test=y". URLs outside H are
        // returned unchanged.
        if (!ApiUrls.devEnabled){
            return url;
        }
        if (!url.startsWith(ApiUrls.h5Host)){
            return url;
        }
        // The dev-host check keeps a URL from being rewritten when the dev host itself starts with
        // h5Host.
        if (url.startsWith(ApiUrls.h5Host) && !url.startsWith(ApiUrls.devH5Host)){
            url=url.replace(ApiUrls.h5Host,ApiUrls.devH5Host);
        }
        // A URL that already carries test=y keeps only the host swap, so the flag is never added
        // twice.
        if (url.contains("test=y")){
                return url;
        }
        if (url.endsWith(".html")){
            return url+"?test=y";
        }
        return url+"&test=y";
    }

    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    };

    @Override
    public void onDestroyView() {
        // mWebView is null when bindView never ran, so the destroy call is skipped then.
        if (null!=mWebView){
            mWebView.destroy();
        }
        super.onDestroyView();
    }
}
