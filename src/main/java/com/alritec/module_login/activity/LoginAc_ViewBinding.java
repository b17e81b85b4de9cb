/*
 * Connects LoginAc's annotated view fields to the views in its layout and releases them later. The
 * one-argument constructor searches the activity's window decor view. The two-argument one assigns
 * each field by id from any given root. unbind nulls every field and drops the target, after which
 * the binding cannot be used again.
 */
package com.alritec.module_login.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alritec.module_login.R;

public class LoginAc_ViewBinding implements Unbinder {
  private LoginAc target;

  public LoginAc_ViewBinding(LoginAc target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginAc_ViewBinding(LoginAc target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not the requested class;
    // the quoted field name appears in that error.
    target.tvYhxy = Utils.findRequiredViewAsType(source, R.id.tvYhxy, "field 'tvYhxy'", TextView.class);
    target.tvYsxy = Utils.findRequiredViewAsType(source, R.id.tvYsxy, "field 'tvYsxy'", TextView.class);
    target.ivPwdLogin = Utils.findRequiredViewAsType(source, R.id.tvPwdLogin, "field 'ivPwdLogin'", ImageView.class);
    target.selectLoginAgreement = Utils.findRequiredViewAsType(source, R.id.selectLoginAgreement, "field 'selectLoginAgreement'", CheckBox.class);
    target.ivWxLogin = Utils.findRequiredViewAsType(source, R.id.tvWxLogin, "field 'ivWxLogin'", ImageView.class);
    target.ivQQLogin = Utils.findRequiredViewAsType(source, R.id.tvQQLogin, "field 'ivQQLogin'", ImageView.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", EditText.class);
    target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.ivDelete, "field 'mIvDelete'", ImageView.class);
    target.mTvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'mTvNext'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginAc target = this.target;
    // target is cleared before the fields, so a second unbind call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvYhxy = null;
    target.tvYsxy = null;
    target.ivPwdLogin = null;
    target.selectLoginAgreement = null;
    target.ivWxLogin = null;
    target.ivQQLogin = null;
    target.etAccount = null;
    target.mIvDelete = null;
    target.mTvNext = null;
  }
}
