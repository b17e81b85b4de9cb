/*
 * Attaches and detaches the activity's tab bar and pager fields through ButterKnife's Unbinder
 * contract: construction looks both views up by id and casts them, and unbind sets them back to
 * null.
 */
package com.alritec.module_mine.ui.family;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alritec.module_mine.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FamilyDataStatisticsAc_ViewBinding implements Unbinder {
  private FamilyDataStatisticsAc target;

  public FamilyDataStatisticsAc_ViewBinding(FamilyDataStatisticsAc target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public FamilyDataStatisticsAc_ViewBinding(FamilyDataStatisticsAc target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    FamilyDataStatisticsAc target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
