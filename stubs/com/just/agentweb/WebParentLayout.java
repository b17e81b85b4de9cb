/* Stand-in for AgentWeb 4.x (com.just.agentweb), not served: only what the project calls. */
package com.just.agentweb;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Holds the WebView, the thin top progress indicator and, after a main-frame error, the error
 * view; clicking the error view (or its click id) hides it and reloads.
 */
public class WebParentLayout extends FrameLayout {
    private WebView webView;
    private ProgressBar indicator;
    private int errorLayoutRes = -1;
    private int errorClickId = -1;
    private View errorView;

    public WebParentLayout(Context context) {
        super(context);
    }

    void bindWebView(WebView webView) {
        this.webView = webView;
    }

    WebView getWebView() {
        return webView;
    }

    void addDefaultIndicator() {
        if (indicator != null) {
            return;
        }
        // A plain horizontal ProgressBar, 3dp high, is drawn here in place of AgentWeb's own
        // animated top indicator view.
        indicator = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        indicator.setMax(100);
        indicator.setVisibility(GONE);
        int height = (int) (3 * getResources().getDisplayMetrics().density + 0.5f);
        addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, height, Gravity.TOP));
    }

    void setProgress(int progress) {
        if (indicator == null) {
            return;
        }
        indicator.setProgress(progress);
        indicator.setVisibility(progress >= 100 ? GONE : VISIBLE);
        indicator.bringToFront();
    }

    void setErrorView(int layoutRes, int clickId) {
        this.errorLayoutRes = layoutRes;
        this.errorClickId = clickId;
    }

    void showErrorView() {
        if (errorView == null) {
            errorView = createErrorView();
            addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            View clickable = errorClickId != -1 ? errorView.findViewById(errorClickId) : null;
            (clickable != null ? clickable : errorView).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideErrorView();
                    if (webView != null) {
                        webView.reload();
                    }
                }
            });
        }
        errorView.setVisibility(VISIBLE);
        errorView.bringToFront();
    }

    void hideErrorView() {
        if (errorView != null) {
            errorView.setVisibility(GONE);
        }
    }

    private View createErrorView() {
        if (errorLayoutRes > 0) {
            try {
                return LayoutInflater.from(getContext()).inflate(errorLayoutRes, this, false);
            } catch (RuntimeException ignored) {
                // Fall through to the built-in view.
            }
        }
        TextView text = new TextView(getContext());
        text.setGravity(Gravity.CENTER);
        text.setText("Page failed to load. Tap to retry.");
        text.setBackgroundColor(0xFFFFFFFF);
        return text;
    }
}
