/*
 * Connects GiftHistoryFg's list and refresh layout fields to views in an inflated layout, and
 * clears them again. The constructor assigns each field by id, and Butter Knife's
 * findRequiredViewAsType throws if a view is missing or has the wrong type. unbind resets both
 * fields to null.
 */
package com.alritec.module_home.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alritec.module_home.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class GiftHistoryFg_ViewBinding implements Unbinder {
  private GiftHistoryFg target;

  public GiftHistoryFg_ViewBinding(GiftHistoryFg target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GiftHistoryFg target = this.target;
    // A second unbind call throws, because the line after this one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
