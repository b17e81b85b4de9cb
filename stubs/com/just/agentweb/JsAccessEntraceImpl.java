/* Stand-in for AgentWeb 4.x (com.just.agentweb), not served: only what the project calls. */
package com.just.agentweb;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import org.json.JSONObject;

/** Runs method('p1','p2',...) in the WebView's page, always on the main thread. */
public class JsAccessEntraceImpl implements JsAccessEntrace {
    private final WebView webView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private JsAccessEntraceImpl(WebView webView) {
        this.webView = webView;
    }

    public static JsAccessEntraceImpl getInstance(WebView webView) {
        return new JsAccessEntraceImpl(webView);
    }

    @Override
    public void quickCallJs(String method, String... params) {
        if (method == null || method.isEmpty()) {
            return;
        }
        StringBuilder js = new StringBuilder(method).append('(');
        if (params != null) {
            for (int i = 0; i < params.length; i++) {
                if (i > 0) {
                    js.append(',');
                }
                js.append(params[i] == null ? "null" : JSONObject.quote(params[i]));
            }
        }
        js.append(')');
        final String script = js.toString();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            run(script);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    JsAccessEntraceImpl.this.run(script);
                }
            });
        }
    }

    private void run(String script) {
        if (webView == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 19) {
            webView.evaluateJavascript(script, null);
        } else {
            webView.loadUrl("javascript:" + script);
        }
    }
}
