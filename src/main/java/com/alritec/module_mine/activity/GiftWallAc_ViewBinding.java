/*
 * Assigns GiftWallAc's view fields from its layout and clears them again. The one-argument
 * constructor searches the activity window's decor view, and the two-argument one searches any
 * given root. Each lookup throws an exception naming the field if the id is missing or the view
 * has another type. unbind sets every field to null and may run only once per binding.
 */
package com.alritec.module_mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alritec.module_mine.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GiftWallAc_ViewBinding implements Unbinder {
  private GiftWallAc target;

  public GiftWallAc_ViewBinding(GiftWallAc target) {
    this(target, target.getWindow().getDecorView());
  }

  public GiftWallAc_ViewBinding(GiftWallAc target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvUnHeilight = Utils.findRequiredViewAsType(source, R.id.tvUnHeilight, "field 'tvUnHeilight'", TextView.class);
    target.tvHeilight = Utils.findRequiredViewAsType(source, R.id.tvHeilight, "field 'tvHeilight'", TextView.class);
    target.mTvGiftNum = Utils.findRequiredViewAsType(source, R.id.tvGiftNum, "field 'mTvGiftNum'", TextView.class);
  }

  @Override
  public void unbind() {
    GiftWallAc target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.tvName = null;
    target.ivAvatar = null;
    target.tvUnHeilight = null;
    target.tvHeilight = null;
    target.mTvGiftNum = null;
  }
}
