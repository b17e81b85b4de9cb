/* Stand-in for AgentWeb 4.x (com.just.agentweb), not served: only what the project calls. */
package com.just.agentweb;

import android.webkit.WebView;

/**
 * The WebViewClient that AgentWeb takes. Subclasses override what they need; a main-frame load
 * error that reaches this class shows the AgentWeb error view.
 */
public class WebViewClient extends android.webkit.WebViewClient {
    WebParentLayout parentLayout;

    @SuppressWarnings("deprecation")
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // API 23+ forwards only main-frame errors here; older versions call this for the main resource.
        if (parentLayout != null) {
            parentLayout.showErrorView();
        }
    }
}
