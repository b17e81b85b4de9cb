/*
 * ButterKnife binding that resolves eight SearchAc views by id under a root view, casts each to
 * its field's type and assigns it to the activity. unbind sets the same eight fields back to null.
 * Field names differ from some ids, so the descriptive strings name the fields, not the ids.
 */
package com.alritec.module_home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alritec.module_base.widget.TyFreindIndicator;
import com.alritec.module_home.R;

public class SearchAc_ViewBinding implements Unbinder {
  private SearchAc target;

  public SearchAc_ViewBinding(SearchAc target) {
    // With no root given, lookups search the window's decor view, so the content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public SearchAc_ViewBinding(SearchAc target, View source) {
    this.target = target;

    // A missing id or wrong view type throws, and the message names the field given here.
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.rvSearchHistory = Utils.findRequiredViewAsType(source, R.id.rvSearchHistory, "field 'rvSearchHistory'", RecyclerView.class);
    target.ivDeleteHistory = Utils.findRequiredViewAsType(source, R.id.ivDeleteHistory, "field 'ivDeleteHistory'", ImageView.class);
    target.clSearchHistory = Utils.findRequiredViewAsType(source, R.id.clSearchHistory, "field 'clSearchHistory'", ConstraintLayout.class);
    // The layout id tabLayout maps to the field mTabLayout.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TyFreindIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mFlHistory = Utils.findRequiredViewAsType(source, R.id.flHistory, "field 'mFlHistory'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SearchAc target = this.target;
    // A second unbind call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearch = null;
    target.etContent = null;
    target.rvSearchHistory = null;
    // Nulling each bound field drops the activity's view references after unbinding.
    target.ivDeleteHistory = null;
    target.clSearchHistory = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mFlHistory = null;
  }
}
