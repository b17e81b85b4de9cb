/* Stand-in for AgentWeb 4.x (com.just.agentweb), not served: the Material variant that the project's AgentWebDelegate creates. */
package com.just.agentweb;

import android.webkit.WebView;

import com.google.android.material.snackbar.Snackbar;

/** As DefaultUIController, but JS messages show as a Snackbar over the web layout. */
public class DefaultDesignUIController extends DefaultUIController {

    public DefaultDesignUIController() {
    }

    @Override
    public void onJsMessage(WebView view, String url, String message) {
        if (parentLayout == null || message == null) {
            super.onJsMessage(view, url, message);
            return;
        }
        try {
            Snackbar.make(parentLayout, message, Snackbar.LENGTH_SHORT).show();
        } catch (RuntimeException e) {
            // Snackbar needs a Material/AppCompat theme; fall back to a toast.
            super.onJsMessage(view, url, message);
        }
    }
}
