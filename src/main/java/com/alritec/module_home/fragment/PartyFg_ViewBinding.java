/*
 * ButterKnife binder that sets PartyFg's tabLayout and viewPager from the inflated view and clears
 * them on unbind. findRequiredViewAsType throws if either id is missing or has another type, and a
 * second unbind throws IllegalStateException.
 */
package com.alritec.module_home.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alritec.module_base.widget.TyRoomRankIndicator;
import com.alritec.module_home.R;

public class PartyFg_ViewBinding implements Unbinder {
  private PartyFg target;

  public PartyFg_ViewBinding(PartyFg target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TyRoomRankIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    PartyFg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
