/*
 * Provides a WebView preset for hardware rendering, JavaScript, DOM and database storage, with
 * zoom UI off and mixed content refused. The constructor applies the settings first, then installs
 * MWebViewClient. That client blocks network images from page start until page finish. It also
 * answers requests whose last path segment is listed in offlineResources with files from the
 * offline_res assets folder. Callers that set their own client, as WebDialog does, replace both
 * behaviours.
 */
package com.alritec.module_web;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Environment;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alritec.module_base.BaseApplication;
import com.alritec.module_base.bus.ActivityStack;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

public class MWebView extends WebView {

    public MWebView(Context context) {
        this(context, null);
    }

    public MWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(View.LAYER_TYPE_HARDWARE,null);
        initSetting();
        initClient();
    }

    private void initClient() {
        setWebViewClient(new MWebViewClient());
    }

    private void initSetting() {
        WebSettings settings = getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Zoom is switched on here but off again further down; settings apply in call order, so
        // the later false values are what take effect.
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setGeolocationEnabled(true);
        settings.setSavePassword(true);
        settings.setDatabaseEnabled(true);
        // The database path comes from getDiskCacheDir, so it depends on the storage state at
        // construction time.
        settings.setDatabasePath(getDiskCacheDir());
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);
        // Only on API levels above 21; there, https pages will not load http subresources.
        if (Build.VERSION.SDK_INT > 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        settings.setJavaScriptEnabled(true);
        // Starts unblocked; MWebViewClient blocks images on each page start and unblocks them on
        // finish.
        settings.setBlockNetworkImage(false);
        setHorizontalScrollBarEnabled(false);
        settings.setLoadWithOverviewMode(true);
    }

    private String getDiskCacheDir(){
        // Uses the external cache directory when external storage is mounted or built in (not
        // removable), otherwise the internal cache directory.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()){
            return BaseApplication.getInstance().getExternalCacheDir().getPath();
        }else {
            return BaseApplication.getInstance().getCacheDir().getPath();
        }
    }

    /**
     * File names, compared against the text after the last slash of a request URL. While the set
     * is empty, shouldInterceptRequest never serves anything from assets.
     */
    private static final Set<String> offlineResources = new HashSet<>();

    /**
     * close ignores its data argument and finishes whatever activity is on top of ActivityStack,
     * which need not be the one hosting this view.
     */
    private class JsBridge {

        public JsBridge() {}

        @JavascriptInterface
        public void close(String data) {
            Log.v("MWeb", "关闭了》》");
            ActivityStack.getTopActivity().finish();
        }
    }

    public static class MWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            // 在开始加载网页时设置图片的锁定
            view.getSettings().setBlockNetworkImage(true);
        }

        /**
         * Any certificate error cancels the load with no prompt to the user.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

            handler.cancel(); // 证书校验失败时取消加载
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            CookieManager cookieMgr = CookieManager.getInstance();
            String cookies = cookieMgr.getCookie(url);

            // 在结束加载网页时会同时载入所有的图像
            view.getSettings().setBlockNetworkImage(false);
            // 如果图片未自动加载,则是有锁定,需要解锁
            if (!view.getSettings().getLoadsImagesAutomatically()) {
                view.getSettings().setBlockNetworkImage(false);
                view.getSettings().setLoadsImagesAutomatically(true);
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            try {
                int offset = url.lastIndexOf("/");
                if (offset != -1) {
                    String fileName = url.substring(offset + 1);
                    if (offlineResources.contains(fileName)) {
                        String mimeType;
                        // The MIME type is chosen by suffix alone; any listed name not ending in
                        // .js or .css is sent as text/html.
                        if (fileName.endsWith(".js")) {
                            mimeType = "application/x-javascript";
                        } else if (fileName.endsWith(".css")) {
                            mimeType = "text/css";
                        } else {
                            mimeType = "text/html";
                        }
                        // A listed name with no matching asset throws IOException, which is
                        // logged, and the request then falls through to the network.
                        InputStream inputStream = view.getContext().getAssets().open("offline_res/" + fileName);
                        return new WebResourceResponse(mimeType, "UTF-8", inputStream);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return super.shouldInterceptRequest(view, url);
        }
    }

}
