/*
 * Assigns RechargeAc's view fields from its layout and releases them again. The one-argument
 * constructor searches the window's decor view, so the content view must already be set when it
 * runs. Each lookup throws if an id is missing or its view has a different type. unbind nulls
 * every field and can run only once per binding.
 */
package com.alritec.module_mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alritec.module_base.widget.TyFamilyDataIndicator;
import com.alritec.module_mine.R;

public class RechargeAc_ViewBinding implements Unbinder {
  private RechargeAc target;

  public RechargeAc_ViewBinding(RechargeAc target) {
    // The decor view is the root of the whole window, so ids anywhere in the inflated content are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public RechargeAc_ViewBinding(RechargeAc target, View source) {
    this.target = target;

    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", TextView.class);
    target.tvGive = Utils.findRequiredViewAsType(source, R.id.tvGive, "field 'tvGive'", TextView.class);
    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tvCoin, "field 'tvCoin'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TyFamilyDataIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tvPay, "field 'tvPay'", TextView.class);
    target.tvGiftList = Utils.findRequiredViewAsType(source, R.id.tvGiftList, "field 'tvGiftList'", TextView.class);
    target.tvExchange = Utils.findRequiredViewAsType(source, R.id.tvExchange, "field 'tvExchange'", TextView.class);
    target.tvCashOut = Utils.findRequiredViewAsType(source, R.id.tvCashOut, "field 'tvCashOut'", TextView.class);
  }

  @Override
  public void unbind() {
    RechargeAc target = this.target;
    // The first call nulls target, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.ivRight = null;
    target.tvGive = null;
    target.tvCoin = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.tvPay = null;
    target.tvGiftList = null;
    target.tvExchange = null;
    target.tvCashOut = null;
  }
}
