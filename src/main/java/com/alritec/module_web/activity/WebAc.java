/*
 * Shows a web page in an AgentWeb container for the address in the "webUrl" intent extra, and lets
 * the page reach native code through an AndroidInterface registered as "android". The
 * WebViewClient takes over every navigation and records the current page address; the token
 * callback compares it with the starting address before handing out the user token. Callbacks
 * answer the page by calling its JavaScript functions onToken, onNavigationHeight and onMoney. The
 * AgentWeb lifecycle follows the activity's onPause and onResume.
 */
package com.alritec.module_web.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alritec.module_base.BaseApplication;
import com.alritec.module_base.base_ac.BaseAc;
import com.alritec.module_base.base_dialog.LoadingDialog;
import com.alritec.module_base.base_im.common.util.sys.ImInitializer;
import com.alritec.module_base.bus.ActivityStack;
import com.alritec.module_base.bus.LiveDataBus;
import com.alritec.module_base.base_util.StatusBarUtil;
import com.alritec.module_base.config.UserCache;
import com.alritec.module_base.config2.AppConstants;
import com.alritec.module_network.util.Logger;
import com.alritec.module_web.R;
import com.alritec.module_web.R2;
import com.alritec.module_web.WebLayout;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

public class WebAc extends BaseAc {

    @BindView(R2.id.parent)
    LinearLayout parent;
    private ConstraintLayout toolbar;
    private String webTitle;
    private String webUrl;
    /**
     * Written on the UI thread in onPageStarted and read in the token callback, which the bridge
     * calls off the UI thread, hence volatile.
     */
    private volatile String currentPageUrl;
    private AgentWeb mAgentWeb;
    @BindView(R2.id.llToolBar)
    LinearLayout llToolBar;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_web;
    }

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
            // Kept so onToken can withhold the token once the page has moved to another host.
            currentPageUrl = url;
            if (dialog == null) {
                // Created once, against the activity on top of ActivityStack, and reused for later
                // page loads.
                dialog = new LoadingDialog(ActivityStack.getTopActivity());
            }
            dialog.show();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error aborts the load instead of proceeding.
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
            // A title from the intent wins; the page's own title is used only when none was
            // passed.
            setAcTitle(!TextUtils.isEmpty(webTitle) ? webTitle : title);
        }
    };
    LoadingDialog dialog;

    @Override
    public void initViews() {
        super.initViews();
        StatusBarUtil.setTransparent(this);
        setRightImg(R.mipmap.ic_more_menu);
        toolbar = (ConstraintLayout) findViewById(R.id.toolbar);

        if (getIntent().hasExtra("title")) {
            webTitle = getIntent().getStringExtra("title");
        }


        webUrl = getIntent().getStringExtra("webUrl");
        // Seeded before loading so the host check in onToken passes for the start page even before
        // onPageStarted fires.
        currentPageUrl = webUrl;

        Logger.log("old webUrl=" + webUrl);
        // The marker can appear anywhere in the address; any occurrence hides the toolbar row.
        if (webUrl.contains("isFullScreen=y")) {
            setFullScreen();
        }


        AndroidInterface androidInterface = new AndroidInterface();
        AgentWebConfig.DEBUG = false;
        // Configures strict security checks, a bundled error layout for main-frame failures and
        // asking the user before opening other apps; go then starts loading webUrl.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(parent, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .setMainFrameErrorView(R.layout.base_layout_error, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setWebLayout(new WebLayout(this))
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .go(getUrl());
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", androidInterface);

        // Installed after the object is registered; bridge calls arriving in between are dropped
        // by the null checks in AndroidInterface.
        androidInterface.setCallback(new AndroidInterface.Callback() {
            @Override
            public void onToken() {
                if (!WebActivity.isSameHost(webUrl, currentPageUrl)) {
                    return;
                }
                mAgentWeb.getJsAccessEntrace().quickCallJs("onToken", UserCache.getInstance().getToken());
            }

            @Override
            public void onNavigationHeight() {
                // Screen height in pixels divided by density gives dp, which is then doubled; for
                // 1920 px at density 3.0 the page receives "1280.0".
                mAgentWeb.getJsAccessEntrace().quickCallJs("onNavigationHeight", String.valueOf(ImInitializer.getScreenHeight(BaseApplication.getInstance()) / ImInitializer.density * 2.0F));
            }
            @Override
            public void close() {

            }
        });


        //余额变化监听
        LiveDataBus.getInstance().with("USER_COIN", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer money) {
                onMoneyChanged(money);
            }

            public void onMoneyChanged(Integer i) {
                // Pushes each new USER_COIN value to the page's onMoney function as text, so 150
                // becomes "150"; the observer lives only as long as this activity's lifecycle.
                mAgentWeb.getJsAccessEntrace().quickCallJs("onMoney", String.valueOf(i));
            }
        });


    }


    /**
     * The web view is paused before the activity's own pause work, and onResume likewise resumes
     * it first.
     */
    @Override
    protected void onPause() {
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public Context getContext() {
        return this;
    }


    private String getUrl() {
        return webUrl;
    }

    /**
     * For the two banner addresses it appends the user's id, nickname, avatar and token as query
     * parameters, otherwise only the token; a plain address X with token T becomes
     * "X?accessToken=T".
     */
    private String changeBannerUrl(String url) {
        if (TextUtils.equals(url, AppConstants.BANNER_URL_A) || TextUtils.equals(url, AppConstants.BANNER_URL_B)) {
            return url + "?uid=" + UserCache.getInstance().getUserInfo().getUserId() +
                    "&name=" + UserCache.getInstance().getUserInfo().getNickname() +
                    "&avatar=" + UserCache.getInstance().getUserInfo().getAvatar() +
                    "&accessToken=" + UserCache.getInstance().getToken();
        } else {
            return url + "?accessToken=" + UserCache.getInstance().getToken();
        }
    }


    /**
     * 网页全屏控制
     */
    private void setFullScreen() {
        llToolBar.setVisibility(View.GONE);
    }
}
