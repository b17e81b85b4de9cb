/* Stand-in for AgentWeb 4.x (com.just.agentweb), not served: only what the project calls. */
package com.just.agentweb;

import android.app.Activity;
import android.os.Build;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.lang.reflect.Method;

/**
 * Puts a real android.webkit.WebView inside a {@link WebParentLayout} (with an optional progress
 * indicator and an error view), adds that layout to the caller's parent, and hands out the JS
 * bridge helpers and the lifecycle hooks for that WebView.
 */
public final class AgentWeb {

    /**
     * This stub has only STRICT_CHECK; the library also has DEFAULT_CHECK.
     */
    public enum SecurityType {
        /** JS objects must expose @JavascriptInterface methods; known framework bridges are removed. */
        STRICT_CHECK
    }

    private static final String TAG = "AgentWeb";

    private final WebParentLayout parentLayout;
    private final WebView webView;
    private final SecurityType securityType;
    private final JsInterfaceHolder jsInterfaceHolder;
    private final JsAccessEntrace jsAccessEntrace;
    private final WebLifeCycle webLifeCycle;
    private boolean ready;

    private AgentWeb(CommonBuilder b) {
        Activity activity = b.activity;
        this.securityType = b.securityType;
        this.parentLayout = new WebParentLayout(activity);

        WebView wv = null;
        if (b.webLayout != null) {
            ViewGroup layout = b.webLayout.getLayout();
            wv = b.webLayout.getWebView();
            if (wv == null) {
                wv = new WebView(activity);
                layout.addView(wv, new ViewGroup.LayoutParams(-1, -1));
            }
            parentLayout.addView(layout, new ViewGroup.LayoutParams(-1, -1));
        } else {
            wv = new WebView(activity);
            parentLayout.addView(wv, new ViewGroup.LayoutParams(-1, -1));
        }
        this.webView = wv;
        parentLayout.bindWebView(wv);
        if (b.useIndicator) {
            parentLayout.addDefaultIndicator();
        }
        parentLayout.setErrorView(b.errorLayoutRes, b.errorClickId);

        WebViewClient client = b.webViewClient != null ? b.webViewClient
                : new DefaultWebClient(activity, b.openOtherPageWays, b.interceptUnknownUrl);
        client.parentLayout = parentLayout;
        wv.setWebViewClient(client);
        WebChromeClient chrome = b.webChromeClient != null ? b.webChromeClient : new WebChromeClient();
        chrome.parentLayout = parentLayout;
        wv.setWebChromeClient(chrome);

        if (b.parent != null) {
            if (b.layoutParams != null) {
                b.parent.addView(parentLayout, b.layoutParams);
            } else {
                b.parent.addView(parentLayout);
            }
        }

        this.jsInterfaceHolder = new JsHolder();
        this.jsAccessEntrace = JsAccessEntraceImpl.getInstance(wv);
        this.webLifeCycle = new LifeCycle();
    }

    public static AgentBuilder with(Activity activity) {
        if (activity == null) {
            throw new NullPointerException("activity can not be null");
        }
        return new AgentBuilder(activity);
    }

    public WebLifeCycle getWebLifeCycle() {
        return webLifeCycle;
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return jsInterfaceHolder;
    }

    public JsAccessEntrace getJsAccessEntrace() {
        return jsAccessEntrace;
    }

    /* Settings the page expects: JS on, DOM storage on; strict mode also drops the old framework bridges. */
    void ready() {
        if (ready) {
            return;
        }
        ready = true;
        WebSettings s = webView.getSettings();
        s.setJavaScriptEnabled(true);
        s.setDomStorageEnabled(true);
        s.setLoadWithOverviewMode(true);
        s.setUseWideViewPort(true);
        s.setSupportZoom(false);
        s.setDefaultTextEncodingName("utf-8");
        if (securityType == SecurityType.STRICT_CHECK) {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        }
    }

    void go(String url) {
        if (!ready) {
            ready();
        }
        parentLayout.hideErrorView();
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    private final class JsHolder implements JsInterfaceHolder {
        @Override
        public JsInterfaceHolder addJavaObject(String name, Object o) {
            if (name == null || o == null) {
                throw new NullPointerException("name and object can not be null");
            }
            // Under strict check, an object with no @JavascriptInterface method is only logged and
            // skipped here, where AgentWeb throws an exception instead.
            if (securityType == SecurityType.STRICT_CHECK && !hasJsInterfaceMethod(o)) {
                Log.e(TAG, "addJavaObject: " + o.getClass().getName()
                        + " has no @JavascriptInterface method, not added under strict check");
                return this;
            }
            webView.addJavascriptInterface(o, name);
            return this;
        }

        private boolean hasJsInterfaceMethod(Object o) {
            if (Build.VERSION.SDK_INT < 17) {
                return true;
            }
            for (Method m : o.getClass().getMethods()) {
                if (m.isAnnotationPresent(JavascriptInterface.class)) {
                    return true;
                }
            }
            return false;
        }
    }

    private final class LifeCycle implements WebLifeCycle {
        @Override
        public void onResume() {
            webView.onResume();
            webView.resumeTimers();
        }

        @Override
        public void onPause() {
            webView.onPause();
            webView.pauseTimers();
        }
    }

    public static final class AgentBuilder {
        private final Activity activity;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup v, ViewGroup.LayoutParams lp) {
            if (v == null) {
                throw new NullPointerException("parent can not be null");
            }
            CommonBuilder b = new CommonBuilder(activity);
            b.parent = v;
            b.layoutParams = lp;
            return new IndicatorBuilder(b);
        }
    }

    public static final class IndicatorBuilder {
        private final CommonBuilder builder;

        IndicatorBuilder(CommonBuilder builder) {
            this.builder = builder;
        }

        public CommonBuilder useDefaultIndicator() {
            builder.useIndicator = true;
            return builder;
        }
    }

    public static final class CommonBuilder {
        final Activity activity;
        ViewGroup parent;
        ViewGroup.LayoutParams layoutParams;
        boolean useIndicator;
        WebChromeClient webChromeClient;
        WebViewClient webViewClient;
        int errorLayoutRes = -1;
        int errorClickId = -1;
        SecurityType securityType;
        IWebLayout webLayout;
        DefaultWebClient.OpenOtherPageWays openOtherPageWays;
        boolean interceptUnknownUrl;

        CommonBuilder(Activity activity) {
            this.activity = activity;
        }

        public CommonBuilder setWebChromeClient(WebChromeClient webChromeClient) {
            this.webChromeClient = webChromeClient;
            return this;
        }

        public CommonBuilder setWebViewClient(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        public CommonBuilder setMainFrameErrorView(int errorLayout, int clickViewId) {
            this.errorLayoutRes = errorLayout;
            this.errorClickId = clickViewId;
            return this;
        }

        public CommonBuilder setSecurityType(SecurityType type) {
            this.securityType = type;
            return this;
        }

        public CommonBuilder setWebLayout(IWebLayout webLayout) {
            this.webLayout = webLayout;
            return this;
        }

        public CommonBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            this.openOtherPageWays = ways;
            return this;
        }

        public CommonBuilder interceptUnkownUrl() {
            this.interceptUnknownUrl = true;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }
}
