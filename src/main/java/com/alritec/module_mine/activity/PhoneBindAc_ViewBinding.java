/*
 * Assigns PhoneBindAc's two input fields and two buttons from its layout and sets them to null on
 * unbind. The one-argument constructor searches the window's decor view. Each lookup throws if an
 * id is missing or the view has the wrong type, and a second unbind throws IllegalStateException.
 */
package com.alritec.module_mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alritec.module_mine.R;
import com.alritec.widget.ClearEditText;

public class PhoneBindAc_ViewBinding implements Unbinder {
  private PhoneBindAc target;

  public PhoneBindAc_ViewBinding(PhoneBindAc target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhoneBindAc_ViewBinding(PhoneBindAc target, View source) {
    this.target = target;

    target.etMobile = Utils.findRequiredViewAsType(source, R.id.etMobile, "field 'etMobile'", ClearEditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", ClearEditText.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    target.tvSendcode = Utils.findRequiredViewAsType(source, R.id.tvSendcode, "field 'tvSendcode'", TextView.class);
  }

  @Override
  public void unbind() {
    PhoneBindAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMobile = null;
    target.etCode = null;
    target.tvSubmit = null;
    target.tvSendcode = null;
  }
}
