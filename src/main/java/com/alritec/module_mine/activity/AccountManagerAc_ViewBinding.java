/*
 * Binds the nine view fields of AccountManagerAc by looking up each id in a root view and casting
 * the result to the declared widget type; unbind clears the fields again. The one-argument
 * constructor uses the activity window's decor view as the root, so the content view must already
 * be set when it runs. The activity's annotations use R2 ids, while the lookups here use the
 * matching R ids.
 */
package com.alritec.module_mine.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alritec.module_mine.R;

public class AccountManagerAc_ViewBinding implements Unbinder {
  private AccountManagerAc target;

  public AccountManagerAc_ViewBinding(AccountManagerAc target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountManagerAc_ViewBinding(AccountManagerAc target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // given class. The quoted field name is used in that error message.
    target.llPwdSetting = Utils.findRequiredViewAsType(source, R.id.llPwdSetting, "field 'llPwdSetting'", LinearLayout.class);
    target.ll2pwd = Utils.findRequiredViewAsType(source, R.id.ll2pwd, "field 'll2pwd'", LinearLayout.class);
    target.tvAuthStatus = Utils.findRequiredViewAsType(source, R.id.tvAuthStatus, "field 'tvAuthStatus'", TextView.class);
    target.tv2pwdStatus = Utils.findRequiredViewAsType(source, R.id.tv2pwdStatus, "field 'tv2pwdStatus'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvPwdStatus = Utils.findRequiredViewAsType(source, R.id.tvPwdStatus, "field 'tvPwdStatus'", TextView.class);
    target.llAuth = Utils.findRequiredViewAsType(source, R.id.llAuth, "field 'llAuth'", LinearLayout.class);
    target.llPhonechange = Utils.findRequiredViewAsType(source, R.id.llPhonechange, "field 'llPhonechange'", LinearLayout.class);
    target.llAccountLogoff = Utils.findRequiredViewAsType(source, R.id.llAccountLogoff, "field 'llAccountLogoff'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AccountManagerAc target = this.target;
    // target is cleared before the fields are cleared, so any repeat call to unbind throws here
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the references to the views while the activity object itself may
    // still be reachable.
    target.llPwdSetting = null;
    target.ll2pwd = null;
    target.tvAuthStatus = null;
    target.tv2pwdStatus = null;
    target.tvPhone = null;
    target.tvPwdStatus = null;
    target.llAuth = null;
    target.llPhonechange = null;
    target.llAccountLogoff = null;
  }
}
