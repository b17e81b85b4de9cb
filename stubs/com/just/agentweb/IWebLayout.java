/* Stand-in for AgentWeb 4.x (com.just.agentweb), not served: only what the project calls. */
package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

/** A caller-made layout holding the WebView; getWebView() may return null to let AgentWeb add one. */
public interface IWebLayout<T extends WebView, V extends ViewGroup> {
    V getLayout();

    T getWebView();
}
