/*
 * Assigns PhoneChangeAc's number label, code field and two buttons from its layout and sets them
 * to null on unbind. The one-argument constructor searches the window's decor view. Each lookup
 * throws if an id is missing or the view has the wrong type.
 */
package com.alritec.module_mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alritec.module_mine.R;
import com.alritec.widget.ClearEditText;

public class PhoneChangeAc_ViewBinding implements Unbinder {
  private PhoneChangeAc target;

  public PhoneChangeAc_ViewBinding(PhoneChangeAc target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhoneChangeAc_ViewBinding(PhoneChangeAc target, View source) {
    this.target = target;

    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tvMobile, "field 'tvMobile'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", ClearEditText.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    target.tvSendcode = Utils.findRequiredViewAsType(source, R.id.tvSendcode, "field 'tvSendcode'", TextView.class);
  }

  @Override
  public void unbind() {
    PhoneChangeAc target = this.target;
    // unbind works only once; after target has been cleared, a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMobile = null;
    target.etCode = null;
    target.tvSubmit = null;
    target.tvSendcode = null;
  }
}
