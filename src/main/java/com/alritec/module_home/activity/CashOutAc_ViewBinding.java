/*
 * ButterKnife binder that fills CashOutAc's eight view fields from a root view and clears them
 * again on unbind.
 */
package com.alritec.module_home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alritec.module_home.R;

public class CashOutAc_ViewBinding implements Unbinder {
  private CashOutAc target;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set when
   * this runs.
   */
  public CashOutAc_ViewBinding(CashOutAc target) {
    this(target, target.getWindow().getDecorView());
  }

  public CashOutAc_ViewBinding(CashOutAc target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has the wrong type, and the quoted
    // field description appears in that error.
    target.llSelect = Utils.findRequiredViewAsType(source, R.id.llSelect, "field 'llSelect'", LinearLayout.class);
    target.llCard = Utils.findRequiredViewAsType(source, R.id.llCard, "field 'llCard'", LinearLayout.class);
    target.llZfb = Utils.findRequiredViewAsType(source, R.id.llZfb, "field 'llZfb'", LinearLayout.class);
    target.tvCashOut = Utils.findRequiredViewAsType(source, R.id.tvCashOut, "field 'tvCashOut'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etCard = Utils.findRequiredViewAsType(source, R.id.etCard, "field 'etCard'", EditText.class);
    target.etZFB = Utils.findRequiredViewAsType(source, R.id.etZFB, "field 'etZFB'", EditText.class);
    target.tvWay = Utils.findRequiredViewAsType(source, R.id.tvWay, "field 'tvWay'", TextView.class);
  }

  @Override
  public void unbind() {
    CashOutAc target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the activity's references to the views once they are unbound.
    target.llSelect = null;
    target.llCard = null;
    target.llZfb = null;
    target.tvCashOut = null;
    target.etName = null;
    target.etCard = null;
    target.etZFB = null;
    target.tvWay = null;
  }
}
