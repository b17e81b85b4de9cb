/*
 * Binds PerfectInfoAc's seven view fields from a root view by id and clears them again in unbind.
 */
package com.alritec.module_login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alritec.module_login.R;

public class PerfectInfoAc_ViewBinding implements Unbinder {
  private PerfectInfoAc target;

  /**
   * Uses the activity window's decor view as the search root, so the layout must already be
   * inflated into the window.
   */
  public PerfectInfoAc_ViewBinding(PerfectInfoAc target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or the wrong view type throws, naming the field in the
   * message.
   */
  public PerfectInfoAc_ViewBinding(PerfectInfoAc target, View source) {
    this.target = target;

    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    target.ivAvtar = Utils.findRequiredViewAsType(source, R.id.ivAvtar, "field 'ivAvtar'", ImageView.class);
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.etNickName, "field 'etNickName'", EditText.class);
    target.mTvMale = Utils.findRequiredViewAsType(source, R.id.tvMale, "field 'mTvMale'", TextView.class);
    target.mTvFemale = Utils.findRequiredViewAsType(source, R.id.tvFemale, "field 'mTvFemale'", TextView.class);
    target.mLlSex = Utils.findRequiredViewAsType(source, R.id.llSex, "field 'mLlSex'", LinearLayout.class);
    target.tvBirth = Utils.findRequiredViewAsType(source, R.id.tvBirth, "field 'tvBirth'", TextView.class);
  }

  /**
   * Runs only once; target is cleared first, so a second call throws. Nulling the fields drops the
   * activity's references to the views.
   */
  @Override
  public void unbind() {
    PerfectInfoAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSubmit = null;
    target.ivAvtar = null;
    target.etNickName = null;
    target.mTvMale = null;
    target.mTvFemale = null;
    target.mLlSex = null;
    target.tvBirth = null;
  }
}
