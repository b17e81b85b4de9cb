/* Stand-in for AgentWeb 4.x (com.just.agentweb), not served: only what the project calls. */
package com.just.agentweb;

import android.webkit.WebView;

/** The WebChromeClient that AgentWeb takes; page progress drives AgentWeb's indicator. */
public class WebChromeClient extends android.webkit.WebChromeClient {
    WebParentLayout parentLayout;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (parentLayout != null) {
            parentLayout.setProgress(newProgress);
        }
    }
}
