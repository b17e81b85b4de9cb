/*
 * Assigns TeenAgersAc's two TextView fields and sends clicks on open_bt and ivRight to
 * onViewClicked through debouncing listeners. It keeps both clicked views so unbind can detach
 * their listeners. A lookup throws when a required id is missing, and a second unbind throws.
 */
package com.alritec.module_mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alritec.module_mine.R;

public class TeenAgersAc_ViewBinding implements Unbinder {
  private TeenAgersAc target;

  private View openBtView;

  private View ivRightView;

  public TeenAgersAc_ViewBinding(TeenAgersAc target) {
    this(target, target.getWindow().getDecorView());
  }

  public TeenAgersAc_ViewBinding(final TeenAgersAc target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.open_bt, "field 'tvOpen' and method 'onViewClicked'");
    target.tvOpen = Utils.castView(view, R.id.open_bt, "field 'tvOpen'", TextView.class);
    openBtView = view;
    // ButterKnife's debouncing listener drops a click that arrives right after another one, so a
    // quick double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvYoungXy = Utils.findRequiredViewAsType(source, R.id.young_xy, "field 'tvYoungXy'", TextView.class);
    // ivRight gets no field; only its clicks are routed.
    view = Utils.findRequiredView(source, R.id.ivRight, "method 'onViewClicked'");
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TeenAgersAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOpen = null;
    target.tvYoungXy = null;

    // The listeners capture target, so they are removed along with the stored views.
    openBtView.setOnClickListener(null);
    openBtView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
  }
}
