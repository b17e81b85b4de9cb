/*
 * Hosts a web page in a bound MWebView for the "webUrl" intent extra, with the same link routing,
 * loading dialog and host check as WebAc but through the plain WebView API. An AndroidInterface
 * registered as "android" forwards token, navigation height and close requests here. Answers go
 * back through a lazily built JsAccessEntrace that calls the page's JavaScript functions.
 * currentPageUrl, updated on each page start, lets isSameHost decide whether the token may be
 * sent.
 */
package com.alritec.module_web.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alritec.module_base.BaseApplication;
import com.alritec.module_base.base_ac.BaseAc;
import com.alritec.module_base.base_dialog.LoadingDialog;
import com.alritec.module_base.base_im.common.util.sys.ImInitializer;
import com.alritec.module_base.base_util.StatusBarUtil;
import com.alritec.module_base.bus.LiveDataBus;
import com.alritec.module_base.config.UserCache;
import com.alritec.module_network.util.Logger;
import com.alritec.module_web.MWebView;
import com.alritec.module_web.R;
import com.alritec.module_web.R2;
import com.just.agentweb.JsAccessEntrace;
import com.just.agentweb.JsAccessEntraceImpl;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

public class WebActivity extends BaseAc {

    private String webTitle;
    private String webUrl;
    private volatile String currentPageUrl;
    @BindView(R2.id.webView)
    MWebView webView;
    @BindView(R2.id.llToolBar)
    LinearLayout llToolBar;

    private JsAccessEntrace mJsAccessEntrace = null;
    /**
     * Built on first use from the bound webView, so it must not be called before view binding has
     * run.
     */
    public JsAccessEntrace getJsAccessEntrace() {
        if(mJsAccessEntrace==null){
            mJsAccessEntrace= JsAccessEntraceImpl.getInstance(webView);
        }
        return mJsAccessEntrace;
    }

    /**
     * Returns true for every URL, so a link is followed only when this code loads it; schemes
     * other than juxing, the payment apps and http are dropped.
     */
    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String _url = request.getUrl().toString();
            if (_url.toLowerCase().startsWith("juxing://")) {
                ARouter.getInstance().build(Uri.parse(_url)).navigation();
            } else if (_url.contains("alipays://")||_url.contains("weixin://")){
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(_url));
                try {
                    startActivity(intent);
                    finish();
                } catch (ActivityNotFoundException e) {
                    Logger.log(_url);
                }
            } else if (_url.startsWith("http") || _url.startsWith("https")){
                Logger.log(_url);
                view.loadUrl(_url);
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            currentPageUrl = url;
            if (dialog == null) {
                // Uses this activity as context and shows only while the activity is alive, so the
                // dialog never opens for a finishing or destroyed screen.
                dialog = new LoadingDialog(WebActivity.this);
            }
            if (!isDestroyed()&&!isFinishing()) {
                dialog.show();
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load.
            handler.cancel();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (dialog != null && !isDestroyed()) {
                dialog.dismiss();
            }
        }
    };

    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            setAcTitle(!TextUtils.isEmpty(webTitle) ? webTitle : title);
        }
    };
    LoadingDialog dialog;

    @Override
    public void initViews() {
        StatusBarUtil.setTransparent(this);
        setRightImg(R.mipmap.ic_more_menu);

        if (getIntent().hasExtra("title")){
            webTitle = getIntent().getStringExtra("title");
        }


        webUrl = getIntent().getStringExtra("webUrl");
        Logger.log("old webUrl="+webUrl);
        // Any occurrence of "isFullScreen=y" in the address hides the toolbar row.
        if (webUrl.contains("isFullScreen=y")){
            setFullScreen();
        }


        AndroidInterface androidInterface = new AndroidInterface();
        androidInterface.setCallback(new AndroidInterface.Callback() {
            @Override
            public void onToken() {
                Logger.log("给WebView的onToken");
                // The token goes out only while the current page is on the starting page's host,
                // compared without regard to case.
                if (!isSameHost(webUrl, currentPageUrl)) {
                    return;
                }
                getJsAccessEntrace().quickCallJs("onToken", UserCache.getInstance().getToken());
            }

            @Override
            public void onNavigationHeight() {
                // Pixels divided by density give dp, which is then doubled; 1920 px at density 3.0
                // is sent as "1280.0".
                getJsAccessEntrace().quickCallJs("onNavigationHeight", String.valueOf(ImInitializer.getScreenHeight(BaseApplication.getInstance()) / ImInitializer.density * 2.0F));
            }

            @Override
            public void close() {
                // Unlike WebAc, a page calling close ends this activity.
                finish();
            }
        });
        // Registered before loadUrl below, so the first page already has the object.
        webView.addJavascriptInterface(androidInterface, "android");

        //余额变化监听
        LiveDataBus.getInstance().with("USER_COIN", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer money) {
                onMoneyChanged(money);
            }

            public void onMoneyChanged(Integer i) {
                // Each USER_COIN update reaches the page's onMoney function as text, so 150 is
                // sent as "150".
                getJsAccessEntrace().quickCallJs("onMoney", String.valueOf(i));
            }
        });

        webView.setWebViewClient(mWebViewClient);
        webView.setWebChromeClient(mWebChromeClient);
        //加载
        currentPageUrl = webUrl;
        // currentPageUrl was set to webUrl just before this, so onToken passes the host check even
        // before onPageStarted runs.
        webView.loadUrl(webUrl);

    }

    @Override
    protected void onPause() {
        // The web view is paused before the activity's own pause work, and onResume likewise
        // resumes it first.
        webView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        webView.onResume();
        super.onResume();
    }




    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }


    /**
     * 网页全屏控制
     */
    private void setFullScreen() {
        llToolBar.setVisibility(View.GONE);
    }

    /** Whether page is on url's host; false when either is missing or url has no host. */
    public static boolean isSameHost(String url, String page) {
        if (url == null || page == null) {
            return false;
        }
        // Hosts "H.x" and "h.x" match; a page on another host, or a url with no host such as a
        // relative path, gives false.
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(page).getHost());
    }
}
