/*
 * Connects HotRoomFg's two lists, refresh layout and banner fields to views in an inflated layout,
 * and clears them again. The constructor assigns each field by id, and Butter Knife's
 * findRequiredViewAsType throws if a view is missing or has the wrong type. unbind resets all four
 * fields to null after clearing target.
 */
package com.alritec.module_home.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alritec.module_home.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class HotRoomFg_ViewBinding implements Unbinder {
  private HotRoomFg target;

  public HotRoomFg_ViewBinding(HotRoomFg target, View source) {
    this.target = target;

    target.rvRecommandRoom = Utils.findRequiredViewAsType(source, R.id.rvRecommandRoom, "field 'rvRecommandRoom'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rvRoom = Utils.findRequiredViewAsType(source, R.id.rvRoom, "field 'rvRoom'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
  }

  @Override
  public void unbind() {
    HotRoomFg target = this.target;
    // Calling unbind twice throws here, because target is set to null on the line below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRecommandRoom = null;
    target.smartRefreshLayout = null;
    target.rvRoom = null;
    target.banner = null;
  }
}
