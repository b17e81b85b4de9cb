/*
 * ButterKnife binder for RoomRecommandListFg. The constructor sets recyclerView,
 * smartRefreshLayout and banner from the given view, each through findRequiredViewAsType, which
 * throws when the id is absent or the view has another type. unbind nulls the same three fields.
 */
package com.alritec.module_home.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alritec.module_home.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class RoomRecommandListFg_ViewBinding implements Unbinder {
  private RoomRecommandListFg target;

  public RoomRecommandListFg_ViewBinding(RoomRecommandListFg target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
  }

  @Override
  public void unbind() {
    RoomRecommandListFg target = this.target;
    // Clearing target before the fields means a second unbind throws rather than running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.banner = null;
  }
}
