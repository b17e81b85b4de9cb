/*
 * ButterKnife binding that finds the tab indicator and view pager by id under a root view and
 * stores them on GiftHistoryAc. unbind nulls them.
 */
package com.alritec.module_home.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alritec.module_base.widget.TyHomeIndicator;
import com.alritec.module_home.R;

public class GiftHistoryAc_ViewBinding implements Unbinder {
  private GiftHistoryAc target;

  public GiftHistoryAc_ViewBinding(GiftHistoryAc target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public GiftHistoryAc_ViewBinding(GiftHistoryAc target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TyHomeIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    GiftHistoryAc target = this.target;
    // A second unbind call throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
