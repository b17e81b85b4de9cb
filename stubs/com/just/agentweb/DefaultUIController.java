/* Stand-in for AgentWeb 4.x (com.just.agentweb), not served: the UI controller that the project's AgentWebDelegate creates. */
package com.just.agentweb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Plain dialogs for JS alert/prompt, a toast for JS messages, the error view for HTTP errors;
 * SSL errors and web permission requests are refused; no file picker (the callback gets null).
 * Scripts run in the WebView of the attached WebParentLayout, on the main thread.
 */
public class DefaultUIController extends AgentWebDelegate {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    protected WebParentLayout parentLayout;
    protected Activity activity;

    public DefaultUIController() {
    }

    @Override
    protected void onAttached(WebParentLayout parent, Activity activity) {
        this.parentLayout = parent;
        this.activity = activity;
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        if (request != null && Build.VERSION.SDK_INT >= 21) {
            request.deny();
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, int errorCode, String description, String failingUrl) {
        if (parentLayout != null) {
            parentLayout.showErrorView();
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        if (handler != null) {
            handler.cancel();
        }
    }

    @Override
    public void onJsCallback(WebView view, String url, Handler.Callback handler) {
        if (handler != null) {
            Message msg = Message.obtain();
            msg.obj = url;
            handler.handleMessage(msg);
        }
    }

    @Override
    public void onJsMessage(WebView view, String url, String message) {
        Activity a = activity;
        if (a != null && message != null) {
            Toast.makeText(a.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onJsAlert(WebView view, String url, String message, final JsResult result) {
        Activity a = activity;
        if (a == null || a.isFinishing()) {
            if (result != null) {
                result.cancel();
            }
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(a)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (result != null) {
                            result.confirm();
                        }
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        if (result != null) {
                            result.cancel();
                        }
                    }
                })
                .create();
        showDialog(dialog);
    }

    @Override
    public void onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult result) {
        Activity a = activity;
        if (a == null || a.isFinishing()) {
            if (result != null) {
                result.cancel();
            }
            return;
        }
        final EditText input = new EditText(a);
        input.setText(defaultValue);
        AlertDialog dialog = new AlertDialog.Builder(a)
                .setMessage(message)
                .setView(input)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (result != null) {
                            result.confirm(input.getText().toString());
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (result != null) {
                            result.cancel();
                        }
                    }
                })
                .create();
        showDialog(dialog);
    }

    /**
     * Answers at once with no file and shows no picker, whereas AgentWeb itself opens a file
     * chooser when a page asks for a file.
     */
    @Override
    public void onShowFileChooser(WebView view, String accept, String[] acceptTypes, Handler.Callback callback) {
        if (callback != null) {
            Message msg = Message.obtain();
            msg.obj = null; // nothing chosen
            callback.handleMessage(msg);
        }
    }

    @Override
    public void onResume() {
        WebView wv = webView();
        if (wv != null) {
            wv.onResume();
        }
    }

    @Override
    public void onPause() {
        WebView wv = webView();
        if (wv != null) {
            wv.onPause();
        }
    }

    @Override
    public void runJs(String script) {
        runJsWithCallback(script, null);
    }

    @Override
    public void runJsWithCallback(final String script, final Handler.Callback callback) {
        if (script == null) {
            return;
        }
        Runnable r = new Runnable() {
            @Override
            public void run() {
                WebView wv = webView();
                if (wv == null) {
                    return;
                }
                if (Build.VERSION.SDK_INT >= 19) {
                    wv.evaluateJavascript(script, callback == null ? null : new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            Message msg = Message.obtain();
                            msg.obj = value;
                            callback.handleMessage(msg);
                        }
                    });
                } else {
                    wv.loadUrl("javascript:" + script);
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mainHandler.post(r);
        }
    }

    @Override
    public void runJsWithArgs(String method, String args) {
        if (method != null) {
            runJs(method + "(" + (args == null ? "" : args) + ")");
        }
    }

    @Override
    public void runJsWithArray(String[] method, String bridName, String args) {
        if (method == null) {
            return;
        }
        String prefix = bridName == null || bridName.isEmpty() ? "" : bridName + ".";
        for (String m : method) {
            runJsWithArgs(prefix + m, args);
        }
    }

    private WebView webView() {
        return parentLayout != null ? parentLayout.getWebView() : null;
    }
}
