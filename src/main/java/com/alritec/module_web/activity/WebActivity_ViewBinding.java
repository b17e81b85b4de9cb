/*
 * Binds WebActivity's llToolBar and webView fields to views found by id, from the window's decor
 * view unless another root is given, and nulls both on unbind. A missing view, or one of another
 * type, throws during construction.
 */
package com.alritec.module_web.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alritec.module_web.MWebView;
import com.alritec.module_web.R;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  public WebActivity_ViewBinding(WebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebActivity_ViewBinding(WebActivity target, View source) {
    this.target = target;

    target.llToolBar = Utils.findRequiredViewAsType(source, R.id.llToolBar, "field 'llToolBar'", LinearLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", MWebView.class);
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    // Once the target has been cleared, a further unbind throws instead of clearing it twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llToolBar = null;
    target.webView = null;
  }
}
