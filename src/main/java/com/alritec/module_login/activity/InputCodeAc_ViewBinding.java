/*
 * Binds InputCodeAc's three view fields by finding their IDs in a given view, which defaults to
 * the window's decor view, and fails if any is missing. unbind nulls the fields and works once; a
 * second call throws IllegalStateException.
 */
package com.alritec.module_login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alritec.module_login.R;

public class InputCodeAc_ViewBinding implements Unbinder {
  private InputCodeAc target;

  public InputCodeAc_ViewBinding(InputCodeAc target) {
    this(target, target.getWindow().getDecorView());
  }

  public InputCodeAc_ViewBinding(InputCodeAc target, View source) {
    this.target = target;

    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
  }

  @Override
  public void unbind() {
    InputCodeAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeat unbind hit the guard above.
    this.target = null;

    target.etCode = null;
    target.tvTips = null;
    target.ivLeft = null;
  }
}
