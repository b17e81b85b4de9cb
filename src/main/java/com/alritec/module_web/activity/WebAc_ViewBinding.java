/*
 * Binds WebAc's parent and llToolBar fields to views found by id, from the window's decor view
 * unless another root is given, and clears both on unbind. A missing or wrongly typed view throws
 * during construction.
 */
package com.alritec.module_web.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alritec.module_web.R;

public class WebAc_ViewBinding implements Unbinder {
  private WebAc target;

  public WebAc_ViewBinding(WebAc target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebAc_ViewBinding(WebAc target, View source) {
    this.target = target;

    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
    target.llToolBar = Utils.findRequiredViewAsType(source, R.id.llToolBar, "field 'llToolBar'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WebAc target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent = null;
    target.llToolBar = null;
  }
}
