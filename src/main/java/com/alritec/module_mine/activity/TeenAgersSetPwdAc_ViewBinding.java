/*
 * Connects the password screen's layout to its activity. The constructor finds five views by id
 * and stores them on the activity, and it sends clicks on the submit and forget-password views to
 * the activity's onViewClicked. unbind undoes both steps. The binder keeps the two clickable views
 * itself so it can detach their listeners later, and it can be unbound only once.
 */
package com.alritec.module_mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alritec.module_mine.R;
import com.king.view.splitedittext.SplitEditText;

public class TeenAgersSetPwdAc_ViewBinding implements Unbinder {
  private TeenAgersSetPwdAc target;

  private View tvSubmitView;

  private View tvForgetPwdView;

  /**
   * Searches from the window's decor view, so the activity's content must already be set; if an id
   * is missing, the required lookup throws.
   */
  public TeenAgersSetPwdAc_ViewBinding(TeenAgersSetPwdAc target) {
    this(target, target.getWindow().getDecorView());
  }

  public TeenAgersSetPwdAc_ViewBinding(final TeenAgersSetPwdAc target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    // The debouncing listener drops a click that follows too closely on an earlier one. Both
    // listeners pass the clicked view, which is all onViewClicked gets to tell submit from
    // forget-password.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.splitEditText = Utils.findRequiredViewAsType(source, R.id.splitEditText, "field 'splitEditText'", SplitEditText.class);
    target.tvPwdTitle = Utils.findRequiredViewAsType(source, R.id.tvPwdTitle, "field 'tvPwdTitle'", TextView.class);
    target.tvPwdDes = Utils.findRequiredViewAsType(source, R.id.tvPwdDes, "field 'tvPwdDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvForgetPwd, "field 'tvForgetPwd' and method 'onViewClicked'");
    target.tvForgetPwd = Utils.castView(view, R.id.tvForgetPwd, "field 'tvForgetPwd'", TextView.class);
    tvForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TeenAgersSetPwdAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSubmit = null;
    target.splitEditText = null;
    target.tvPwdTitle = null;
    target.tvPwdDes = null;
    target.tvForgetPwd = null;

    // The listeners reach the activity through the captured constructor parameter, not
    // this.target, so they must be removed here to release it.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvForgetPwdView.setOnClickListener(null);
    tvForgetPwdView = null;
  }
}
